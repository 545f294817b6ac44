/*
 * Loads one native ad through the Tencent ad SDK's NativeUnifiedAD and keeps the first returned
 * NativeUnifiedADData as the state the other methods act on. loadAd registers a listener with two
 * outcomes: on failure it reports, logs and calls loadNext; on success it records the eCPM, wraps
 * the ad in nativeAdData and signals adListener. The show, bid win or loss, resume and destroy
 * methods act on that ad object only when it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends RewardVideoLoader {
    /**
     * Null until onADLoaded receives a non-empty list, and every later use checks it first.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adRequestParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adRequestParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                sendReportRequest("", 0, 3);
                AdLogger.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The failure is handed to loadNext, and the fail stat then records the error code
                // and message joined into one string.
                loadNext();
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> adDataList) {
                // A null or empty list counts as no fill, but only loadNext runs here; there is no
                // report, log or fail stat as in onNoAD.
                if(adDataList == null || adDataList.isEmpty()){
                    loadNext();
                    return;
                }
                // loadData(1) asks for a single ad, so only index 0 is used.
                nativeUnifiedAd = adDataList.get(0);
                updateEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                fillPlacementRequestId(nativeUnifiedAd.getExtraInfo());
                VideoOption videoOption = null;
                // A mutedConfig of 0 leaves videoOption null, so the SDK defaults apply. A value
                // of 1 mutes both autoplay and the detail page, and any other value, such as 2,
                // unmutes both.
                if (mutedConfig != 0) {
                    boolean mute = mutedConfig == 1 ? true : false;
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(mute).setDetailPageMuted(mute).build();
                }
                nativeAdData = new NativeUnifiedAd(nativeUnifiedAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        NativeUnifiedAD nativeUnifiedAD;
        // TextUtils.isEmpty also covers null, so the plain constructor is used when there is no
        // server bid token; otherwise the token is passed with the request.
        if(TextUtils.isEmpty(s2sBidInfo)){
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
        }else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, s2sBidInfo);
        }
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // With no wrapped ad, the listener step is skipped, but renderNativeInteraction still
        // runs.
        if(nativeAdData != null) {
            nativeAdData.setListener(new AdShowListenerWrapper(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected void reportWin() {
        if(nativeUnifiedAd != null){
            // Sends requestEcpm as the winning price; nothing is sent if no ad loaded.
            nativeUnifiedAd.sendWinNotification(requestEcpm);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    @Override
    protected void reportLoss(String winSourceType, int winEcpm) {
        // Logs the loss, then tells the SDK the winning price and source type; the whole step is
        // skipped when no ad was loaded.
        if(nativeUnifiedAd != null) {
            AdLogger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + positionId
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + winSourceType
                    + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + winEcpm);
            nativeUnifiedAd.sendLossNotification(winEcpm, 1, winSourceType);
        }
    }

    // reads the raw ad JSON held inside the SDK's ad object via reflection
    protected JSONObject getNativeAdJson() throws Throwable {
        // Reads a field on the ad object and then another on the result, both by runtime class,
        // and then a third through the second object's superclass. A null at any step or a missing
        // field throws to the caller.
        Object obj1 = ReflectionUtil.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Object obj2 = ReflectionUtil.getFieldValue(obj1, obj1.getClass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectionUtil.getFieldValue(obj2, obj2.getClass().getSuperclass(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Returns the SDK's raw ad JSON unchanged, and any reflection failure propagates through
        // throws Throwable.
        JSONObject jsonObject = getNativeAdJson();
        return jsonObject;
    }

}
