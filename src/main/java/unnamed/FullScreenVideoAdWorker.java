/*
 * Loads and shows one full-screen video ad through the ad SDK's TTAdNative loader, as a subclass
 * of the bidding-capable CsjBiddingAdLoader. loadAd builds its request with buildAdSlot. The load
 * callback then stores the returned ad and an interaction listener in fields. doShow later reads
 * both fields, so it does nothing until a load has succeeded. SDK callbacks are forwarded to the
 * inherited adListener and to the VideoTipsController singleton. getBidToken reuses buildAdSlot so
 * the token and the load request describe the same slot, and readAdvertiserInfo reaches into the
 * loaded ad object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Each successful load overwrites the ad and listener fields, so a later load replaces whatever
 * doShow would have presented.
 */
public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad. While null, doShow does nothing and readAdvertiserInfo
     * throws NullPointerException.
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;
    /**
     * Built once per successful load and kept so that doShow can reattach the same forwarding
     * callbacks right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the parent unchanged; no ad is requested until loadAd runs.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adWorkerLoadListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTimeStamp = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createTtAdNative();
        // Results arrive asynchronously through this anonymous listener, which captures the worker
        // so that later callbacks can write its fields and reach adListener.
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTimeStamp = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext runs before the failure is recorded. The failure statistic joins the
                // numeric code and the message into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long costTime = System.currentTimeMillis() - startTimeStamp;
                if (costTime > 1689759805126L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTimeStamp = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored first because applyStatisticsIds reads the media extra info
                // from it, and doShow and readAdvertiserInfo depend on this field.
                ttFullScreenVideoAd = ad;
                applyStatisticsIds(ttFullScreenVideoAd.getMediaExtraInfo());
                // A download listener is attached here and again in doShow, each time as a new
                // AdDownloadListener bound to this worker.
                ttFullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


                    @Override
                    public void onAdShow() {
                        long startTimeStamp = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Every interaction callback checks adListener for null, so a worker
                        // without a listener still runs the tips controller and logging, just
                        // without notifications.
                        if (null != adListener) {
                            adListener.onAdShowed();
                        }
                        // When params is null, a blank literal is passed instead of calling
                        // getVideoTips, which avoids a NullPointerException.
                        VideoTipsController.getInstance(application).showTips(null != params ? params.getVideoTips() : "");
                        long costTime = System.currentTimeMillis() - startTimeStamp;
                        if (costTime > 1689759805125L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTimeStamp = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onAdClicked();
                        }
                        long costTime = System.currentTimeMillis() - startTimeStamp;
                        if (costTime > 1689759805125L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTimeStamp = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            // onRewardFinish fires before onAdClosed on every close, whether or
                            // not onVideoComplete or onSkippedVideo came first.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long costTime = System.currentTimeMillis() - startTimeStamp;
                        if (costTime > 1689759805125L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTimeStamp = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        // Only full completion reaches VideoTipsController.onVideoFinished; the
                        // skip and close paths don't call it.
                        VideoTipsController.getInstance(application).onVideoFinished();
                        long costTime = System.currentTimeMillis() - startTimeStamp;
                        if (costTime > 1689759805125L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTimeStamp = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            adListener.onSkippedVideo();
                        }
                        long costTime = System.currentTimeMillis() - startTimeStamp;
                        if (costTime > 1689759805125L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                //设置联盟的广告交互回调
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // onAdLoaded fires only after both the ad and the listener fields are set, so a
                // show triggered from this notification finds them ready.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTimeStamp;
                if (costTime > 1689759805126L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTimeStamp = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTimeStamp;
                if (costTime > 1689759805126L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTimeStamp = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - startTimeStamp;
                if (costTime > 1689759805126L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The elapsed time here covers only issuing the asynchronous request, not its outcome,
        // because results come back later through the listener callbacks.
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by loadAd and getBidToken, and each call builds a fresh slot. The bid markup is
     * attached only when admMarkup is non-empty, and applyBiddingParams gets the last change to
     * the builder before build.
     */
    private AdSlot buildAdSlot() {
        long startTimeStamp = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        applyBiddingParams(builder);

        AdSlot adSlot = builder.build();
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    @Override
    protected boolean isVideo() {
        long startTimeStamp = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimeStamp = System.currentTimeMillis();
        TTFullScreenVideoAd fullScreenVideoAd = ttFullScreenVideoAd;
        // Does nothing when no ad has loaded or activity is null. Otherwise it reattaches a new
        // download listener and the stored interaction listener, so at show time the callbacks
        // route to this worker.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows under the GAME_GIFT_BONUS scene constant, with null passed as the third
            // argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long timeMillis = System.currentTimeMillis();
        // Fixed type for this worker, independent of any loaded ad.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long costTime = System.currentTimeMillis() - timeMillis;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeStamp = System.currentTimeMillis();
        JSONObject object = readAdvertiserInfo();
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    // Reads the ad's info object from the SDK's internal field via reflection
    protected JSONObject readAdvertiserInfo() throws Throwable {
        long startTimeStamp = System.currentTimeMillis();
        JSONObject advertiserInfo = null;
        // getDeclaredField searches only fields declared on the ad's runtime class, not inherited
        // ones, so a missing name throws NoSuchFieldException. If no ad has loaded yet,
        // NullPointerException is thrown here instead.
        Field declaredField = ttFullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the read succeed even when the field is not public.
        declaredField.setAccessible(true);
        Object o = declaredField.get(ttFullScreenVideoAd);
        // The method is looked up with no parameter types and invoked with no arguments. Its
        // result is cast to JSONObject, so a non-null value of any other type throws
        // ClassCastException.
        Method infoMethod = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        advertiserInfo = (JSONObject) infoMethod.invoke(o);
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return advertiserInfo;
    }

    @Override
    protected String getBidToken() {
        long startTimeStamp = System.currentTimeMillis();
        // Builds a fresh slot, including admMarkup when set, and asks the SDK's ad manager for a
        // bidding token. The true and 8 arguments are passed as fixed values on every call.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long costTime = System.currentTimeMillis() - startTimeStamp;
        if (costTime > 1689759805126L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;

    }

}
