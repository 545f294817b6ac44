/*
 * Loads and shows one full-screen video ad through the TTAdSdk for a configured position, as a
 * bidding-capable worker. Both getBidToken and loadAd build their request from buildAdSlot, so the
 * bid token and the actual load share the same code id and bid markup. When the asynchronous load
 * succeeds, the ad and a freshly built interaction listener are stored in the videoAd and
 * interactionListener fields, and the outer adListener is notified. doShow relies on those fields,
 * so it does nothing until a load has succeeded. On load error, control passes to the next source
 * through loadNext.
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
 * Maps SDK load and interaction callbacks onto the base class's adListener and statistics hooks,
 * and reports itself as a video reward source.
 */
public class TtFullScreenVideoWorker extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs; readAdvertisersInfo dereferences it directly, so
     * calling that before a successful load throws NullPointerException.
     */
    private TTFullScreenVideoAd videoAd;

    public TtFullScreenVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener outerListener, AdWorkerParams params, String admMarkup) {
        super(ctx, adSource, positionConfigItem, outerListener, params, admMarkup);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a full slot, including withBid when admMarkup is present, so the token matches
        // what loadAd would request; the SDK call is synchronous and its result is returned
        // unchanged.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The load is asynchronous and loadAd returns right after issuing it; every outcome
        // arrives later through the callbacks below, which run with this worker's fields in scope.
        createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId  + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is started before the failure statistic is recorded, so the
                // fallback does not wait on stats; the stat text joins the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored first because the statistics ids, download listener and
                // interaction listener below are all read from or set on this field.
                videoAd = ad;
                applyStatisticsIds(videoAd.getMediaExtraInfo());
                videoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoWorker.this));
                // Kept in a field instead of a local variable so doShow can attach the same
                // listener again right before showing.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty tips string when no worker params were supplied,
                        // so the tips controller is always told about the show.
                        VideoTipsController.getInstance(application).onVideoShow(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689759805128L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频广告的点击事件回调
                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689759805128L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close reports reward finish and then close, whether the video
                            // played to the end or was skipped; listeners that grant rewards must
                            // check onVideoFinish or onSkippedVideo themselves.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689759805128L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //视频自然播放完毕
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Only a natural end reaches this callback, and the tips controller
                            // hears about completion after the outer listener does.
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689759805128L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Skips are forwarded separately, so the outer listener can tell a
                            // skipped video from a completed one before onAdClose arrives.
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689759805128L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded fires, so a show started from inside
                // onAdLoaded already has its callbacks wired.
                videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Every request uses the same fixed express size, deep-link support and orientation value;
        // only the code id comes from the configured position.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1);
        //有admMarkup时按竞价结果加载
        if (!TextUtils.isEmpty(admMarkup)) {
            adSlotBuilder.withBid(admMarkup);
        }
        // Runs after withBid so the base class adjusts the same builder that already carries any
        // bid markup, just before build.
        applyBiddingParams(adSlotBuilder);
        AdSlot slot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the ad has not loaded or no activity is given, nothing is shown and no callback
        // fires, so callers get no error signal from this path.
        if (videoAd != null && activity != null) {
            //设置广告下载监听器
            videoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoWorker.this));
            //设置视频广告交互回调监听器
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            //展示视频广告
            videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reported as a reward-video source even though the ad is full-screen, so any type-based
        // handling elsewhere treats it like a reward video.
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure from readAdvertisersInfo propagates unchanged to the caller
        // through the throws clause.
        JSONObject info = readAdvertisersInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    // 通过反射读取广告对象内部字段，再调用其方法取得广告主信息
    protected JSONObject readAdvertisersInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Class<?> clazz = videoAd.getClass();
        // getDeclaredField searches only the concrete runtime class, not its superclasses, so a
        // field declared higher up causes NoSuchFieldException.
        Field innerField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        // setAccessible above lets this read succeed even if the field is private; a null value
        // here makes the next line throw NullPointerException.
        Object innerObject = innerField.get(videoAd);
        // Looks up a no-argument method declared directly on the inner object's class; it is
        // invoked without setAccessible, so a non-public method throws IllegalAccessException.
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes the method returns a JSONObject; any other type throws
        // ClassCastException, and a null result is returned as null.
        JSONObject info = (JSONObject) infoMethod.invoke(innerObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805129L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
