/*
 * Loads one Tencent native unified ad for a placement and manages that single ad through bidding,
 * display, lifecycle and data lookup. loadAd builds a listener and starts the request; onADLoaded
 * stores the first returned ad in nativeAd, records its price and wraps it in nativeAdData, while
 * failure or an empty result calls loadNext. Later calls (reportWin, reportLoss, doShow,
 * wrapperRender, onResume, onDestroy, getReflectedExtraInfo) all act on that stored ad. Most of
 * them skip their work while nativeAd is still null, so they are harmless before a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.as;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Although it extends RewardVideoLoader, it requests a native ad and relies on inherited state
 * such as application, positionId, s2sBidInfo, adListener, nativeAdData, loadSucceed, requestEcpm
 * and sceneAdId.
 */
public class TencentNativeAdWorker extends RewardVideoLoader {

    /**
     * Stays null until onADLoaded receives a non-empty list, and is never cleared afterwards, even
     * after destroy.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Passes everything to the base class unchanged; no request starts until loadAd runs.
     */
    public TencentNativeAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK reports the outcome of loadData through one of these two callbacks.
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError e) {
                long startTime = System.currentTimeMillis();
                sendReportRequest("", 0, 3);
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                // On failure, loadNext runs first and loadFailStat follows, receiving the error
                // code and message joined into one string; loadSucceed is left untouched.
                loadNext();
                loadFailStat(e.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805173L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like a failure through loadNext, but without the
                // report request or the fail stat that onNoAD sends.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689759805173L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first entry is used, which matches the single ad requested by
                // loadData(1).
                nativeAd = list.get(0);
                // The ECPM value, its level and the extra info are recorded before the wrapper is
                // built and before the listener hears about the load.
                updateEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                fillPlacementRequestId(nativeAd.getExtraInfo());
                nativeAdData = new NativeUnifiedAd(nativeAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Set before onAdLoaded fires, so the load already counts as successful when the
                // listener is called.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805173L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD mAdManager;
        // TextUtils.isEmpty is true for both null and "", and either one selects the
        // three-argument constructor; any other value is passed as the fourth argument.
        if (TextUtils.isEmpty(s2sBidInfo)) {
            mAdManager = new NativeUnifiedAD(application, positionId, listener);
        } else {
            mAdManager = new NativeUnifiedAD(application, positionId, listener, s2sBidInfo);
        }
        // Requests exactly one ad; the result comes back only through the listener above, not as a
        // return value.
        mAdManager.loadData(1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportLoss(String competitor, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        // A loss reported before any ad has loaded is dropped. Otherwise, winnerPrice and
        // competitor go to the SDK with a fixed middle argument of 1.
        if (nativeAd != null) {
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + competitor + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            nativeAd.sendLossNotification(winnerPrice, 1, competitor);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();
        if (nativeAd != null) {
            // The win notice carries requestEcpm from the base class, not a fresh read of getECPM.
            nativeAd.sendWinNotification(requestEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // When a wrapper exists, its listener is replaced with one built around adListener.
        // renderNativeView still runs when nativeAdData is null.
        if (nativeAdData != null) {
            nativeAdData.setListener(new AdShowListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The override only calls super, so show events behave exactly as
                    // AdShowListenerWrapper defines them.
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689759805174L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected g wrapperRender(g draw) {
        long startTime = System.currentTimeMillis();
        // The cast is guarded by instanceof; any other draw type goes straight to
        // super.wrapperRender without app info.
        if (draw instanceof as) {
            applyAppInfo((as) draw);
        }
        g rendered = super.wrapperRender(draw);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rendered;
    }

    public void applyAppInfo(as normalNativeDraw) {
        long startTime = System.currentTimeMillis();
        // Both checks are needed because a loaded ad may carry no app info; getAppMiitInfo is then
        // called again for each of the four values.
        if (nativeAd != null && nativeAd.getAppMiitInfo() != null) {
            // The version name, author name, privacy agreement and permissions URL go to the a, b,
            // d and c calls, in that order.
            normalNativeDraw.a(nativeAd.getAppMiitInfo().getVersionName());
            normalNativeDraw.b(nativeAd.getAppMiitInfo().getAuthorName());
            normalNativeDraw.d(nativeAd.getAppMiitInfo().getPrivacyAgreement());
            normalNativeDraw.c(nativeAd.getAppMiitInfo().getPermissionsUrl());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long startTime = System.currentTimeMillis();
        // The base class resumes first, then the SDK ad; onDestroy below uses the same order.
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates directly, so any failure from the reflective lookup reaches the caller as a
        // Throwable.
        long startTime = System.currentTimeMillis();
        JSONObject marketingExtras = getReflectedExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return marketingExtras;
    }

    /**
     * 通过反射逐层读取广告数据内部持有的 JSON 信息。
     */
    protected JSONObject getReflectedExtraInfo() throws Throwable {
        // Unlike the other methods, this one does not check nativeAd for null. Calling it before a
        // successful load throws NullPointerException at getClass.
        long startTime = System.currentTimeMillis();
        Object ns = ReflectionUtil.getFieldValue(
                nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The second read runs on the object returned by the first, so a null result from the
        // first read fails here.
        Object md = ReflectionUtil.getFieldValue(
                ns, ns.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The third field is looked up on the superclass of md's runtime class rather than on its
        // own class. If the value is not a JSONObject, the cast throws ClassCastException.
        JSONObject marketingExtras = (JSONObject)ReflectionUtil.getFieldValue(
                md, md.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return marketingExtras;
    }

}
