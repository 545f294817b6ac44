/*
 * Requests one draw-feed express ad from the TTAdSdk for a bidding ad loader, renders it, and puts
 * its view into the banner container from the worker params. buildAdSlot sizes each request from
 * that container or the app screen, and both getBidToken and loadAd use it, so the token and the
 * load describe the same slot. loadAd keeps the first returned ad in expressAd, attaches download
 * and interaction listeners, and reports loaded only after rendering succeeds. A failed load or
 * render passes control to the next source via loadNext. doShow, getAdInfoJson and destroy all act
 * on the stored ad, so they depend on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Members such as params, positionId, admMarkup, adListener, loadNext and loadFailStat are not
 * declared here and come from the CsjBiddingAdLoader hierarchy.
 */
public class TTExpressAdWorker extends CsjBiddingAdLoader {

    /**
     * Holds the ad from the last non-empty load. It is null before any load and after destroy. It
     * is set before rendering, so it stays set even if rendering later fails.
     */
    TTNativeExpressAd expressAd;

    /**
     * Returns the reflected ad info from getAdInfoJson unchanged. A reflection failure or a
     * missing ad reaches the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject js;
        long jBeginTime = System.currentTimeMillis();
        js = getAdInfoJson();
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return js;
    }


    /**
     * Everything is handed to the parent. The admMarkup kept there later decides in buildAdSlot
     * whether the slot carries bid markup.
     */
    public TTExpressAdWorker(Context ctx, AdSource sourceId, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener, AdWorkerParams params, String admMarkup) {
        super(ctx, sourceId, positionId, adListener, params, admMarkup);
    }

    /**
     * A fresh slot is built on every call, so the token reflects the container size at that
     * moment. The boolean and numeric arguments go to the SDK as written.
     */
    @Override
    protected String getBidToken() {
        long jBeginTime = System.currentTimeMillis();
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return bidToken;
    }

    /**
     * Loading is asynchronous: this returns as soon as the request is issued, and the outcome
     * arrives in one of the callbacks below.
     */
    @Override
    protected void loadAd() {
        long jBeginTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative mTTAdNative = createTtAdNative();
        //加载广告
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // On a request failure, the code and message are logged and recorded through
            // loadFailStat, and then loadNext hands over to the next source.
            @Override
            public void onError(int code, String message) {
                long jBeginTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + code
                        + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                loadFailStat(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                loadNext();
                long jEndTime = System.currentTimeMillis();
                long jDiffTime = jEndTime - jBeginTime;
                if (jDiffTime > 1689759805119L) {
                    System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long jBeginTime = System.currentTimeMillis();
                // A null or empty list counts as no fill. It moves to the next source without a
                // failure stat, and expressAd keeps whatever value it had before.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long jEndTime = System.currentTimeMillis();
                    long jDiffTime = jEndTime - jBeginTime;
                    if (jDiffTime > 1689759805119L) {
                        System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the single ad the slot asks for with
                // setAdCount(1).
                expressAd = ads.get(0);

                // The ad's media extra info goes to applyStatisticsIds before any listener is
                // attached, so later events see those ids.
                applyStatisticsIds(expressAd.getMediaExtraInfo());

                //设置广告是否可以打断
                expressAd.setCanInterruptVideoPlay(true);
                //设置下载监听
                expressAd.setDownloadListener(new AdDownloadListener(TTExpressAdWorker.this));
                //设置广告交互监听回调
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    // A render failure after a good load still advances to the next source and
                    // records the SDK code i with message s. Here loadNext runs before
                    // loadFailStat, and expressAd is not cleared.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long jBeginTime = System.currentTimeMillis();
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[] {}, new byte[] {}) + s);
                        long jEndTime = System.currentTimeMillis();
                        long jDiffTime = jEndTime - jBeginTime;
                        if (jDiffTime > 1689759805119L) {
                            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    // onAdLoaded is reported here rather than on load, so the listener only hears
                    // of ads whose view actually rendered. A null listener is skipped.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long jBeginTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long jEndTime = System.currentTimeMillis();
                        long jDiffTime = jEndTime - jBeginTime;
                        if (jDiffTime > 1689759805119L) {
                            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }

                    }

                    // Show and click events are passed straight to adListener, and a null listener
                    // is tolerated.
                    @Override
                    public void onAdShow(View view, int type) {
                        long jBeginTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long jEndTime = System.currentTimeMillis();
                        long jDiffTime = jEndTime - jBeginTime;
                        if (jDiffTime > 1689759805119L) {
                            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long jBeginTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long jEndTime = System.currentTimeMillis();
                        long jDiffTime = jEndTime - jBeginTime;
                        if (jDiffTime > 1689759805119L) {
                            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        }
                    }
                });
                //调用render开始渲染广告
                expressAd.render();
                long jEndTime = System.currentTimeMillis();
                long jDiffTime = jEndTime - jBeginTime;
                if (jDiffTime > 1689759805119L) {
                    System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Sizes the request from the banner container once it has been laid out, otherwise from the
     * app screen. For example, a container measuring 1080 by 600 px replaces the screen size,
     * while one that is still 0 px wide keeps the screen size. The express size is passed in dp
     * through pxToDip, while the image size stays in px.
     */
    private AdSlot buildAdSlot() {
        long jBeginTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int w = container.getWidth();
                int h = container.getHeight();
                // Both sides must be positive, and a partly measured container is ignored as a
                // whole. This way width and height always come from the same source.
                if (w > 0 && h > 0) {
                    screenHeight = h;
                    screenWidth = w;
                }
            }

        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,请根据需求传入代码位的宽高
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDip(screenWidth), DensityUtils.pxToDip(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(1);
        // Bid markup is attached only when it is present, so null or empty markup produces a
        // plain, non-bid request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        // applyBiddingParams runs after withBid and before build, so whatever it sets on the
        // builder ends up in the built slot.
        applyBiddingParams(builder);

        AdSlot adSlot = builder.build();
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSlot;

    }

    /**
     * Showing means adding the rendered view to the banner container; the activity argument is not
     * used.
     */
    @Override
    protected void doShow(Activity activity) {
        long jBeginTime = System.currentTimeMillis();
        // Nothing is shown before a load has stored an ad, or after destroy has cleared it.
        if (expressAd != null) {
            ViewParent parent = expressAd.getExpressAdView().getParent();
            // A view that already has a parent is left where it is, since ViewGroup.addView throws
            // for a child that already has one. This also means repeated doShow calls add the view
            // only once.
            if (parent == null) {
                if (params != null) {
                    ViewGroup container = params.getBannerContainer();
                    if (container != null) {
                        container.addView(expressAd.getExpressAdView());
                    }
                }
            }
        }
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reads SDK-internal ad data by reflection. It takes the class two levels above the ad's
     * runtime class, reads one of its declared fields from expressAd, and calls a declared
     * no-argument method on that value, casting the result to JSONObject. It needs expressAd to be
     * set. It throws if either superclass step, the field or the method is missing, or if the
     * result is not a JSONObject.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long jBeginTime = System.currentTimeMillis();
        Class<?> adImpl = expressAd.getClass().getSuperclass().getSuperclass();
        Field fieldInfo = adImpl.getDeclaredField(StringDecoder.decode( new byte[] {}, new byte[] {}));
        // getDeclaredField can return a non-public field, so access is opened before the value is
        // read.
        fieldInfo.setAccessible(true);
        Object adInfo = fieldInfo.get(expressAd);
        Method me = adInfo.getClass().getDeclaredMethod(StringDecoder.decode( new byte[] {}, new byte[] {}));
        JSONObject js = (JSONObject) me.invoke(adInfo);
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return js;
    }

    /**
     * super.destroy runs first. The ad is then destroyed and set to null, so later doShow calls do
     * nothing and the ad cannot be destroyed twice. getAdInfoJson would then fail for lack of an
     * ad.
     */
    @Override
    public void destroy() {
        long jBeginTime = System.currentTimeMillis();
        super.destroy();
        //不再使用时及时销毁，避免内存泄漏
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long jEndTime = System.currentTimeMillis();
        long jDiffTime = jEndTime - jBeginTime;
        if (jDiffTime > 1689759805120L) {
            System.out.println(jDiffTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
