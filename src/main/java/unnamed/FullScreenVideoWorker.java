/*
 * Loads, shows and tears down one full-screen video ad through the TTAdSdk library as a bidding ad
 * source. getBidToken asks the ad manager for a token for the slot that createAdSlot returns, and
 * loadAd hands the same kind of slot to the native loader. A successful load stores the ad in
 * fullScreenAd and builds interactionListener, which turns playback events into adListener calls.
 * doShow needs that stored ad, and destroy clears it. getAdvertisersInformation and
 * getMediaExtraObject read extra ad data by reflection from the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoWorker extends CsjBiddingAdLoader {


    /**
     * Holds the ad from the last successful load. It is null before loading and after destroy, and
     * doShow and getMediaExtraObject both read it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built on each successful load and attached again in doShow, so the ad that is shown reports
     * to the listener the latest load created.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Passes through the JSON that reflection reads from the loaded ad, so it has the same
        // precondition: a load must have succeeded, and any reflection failure reaches the caller
        // as a Throwable.
        Object information = getMediaExtraObject();
        long elapsed = (System.currentTimeMillis() - startTime);
        // Measures the time the call took and prints it only when it passes this fixed threshold;
        // the returned value does not depend on it.
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return information;
    }

    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Requests a bidding token for a freshly built slot; the boolean and the number go to the
        // library unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Loading is asynchronous: this method returns once the listener is handed over, and the
        // result arrives later through one of the callbacks below.
        createTtAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long errorStartTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Starts the next source before recording the failure statistic; the reason
                // recorded joins the error code and message.
                FullScreenVideoWorker.this.loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long errorElapsed = (System.currentTimeMillis() - errorStartTime);
                if (errorElapsed > 1689759805127L) {
                    System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                long loadStartTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stores the ad first, because the statistics ids, the listener wiring and the
                // later doShow all go through this field.
                FullScreenVideoWorker.this.fullScreenAd = ad;
                // Applies the ad's media extra info to the statistics ids before onAdLoaded
                // reaches the listener.
                applyStatisticsIds(fullScreenAd.getMediaExtraInfo());
                FullScreenVideoWorker.this.fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoWorker.this));
                // Each callback checks adListener for null, so events are still logged when no
                // listener was given.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    /**
                     * 广告展示回调
                     */
                    @Override
                    public void onAdShow() {
                        long showStartTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tips text from params, or an empty string when no params
                        // exist; onVideoComplete dismisses it.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).show(params != null ? params.getVideoTips() : "");
                        long showElapsed = (System.currentTimeMillis() - showStartTime);
                        if (showElapsed > 1689759805127L) {
                            System.out.println(showElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告点击
                     */
                    @Override
                    public void onAdVideoBarClick() {
                        long clickStartTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long clickElapsed = (System.currentTimeMillis() - clickStartTime);
                        if (clickElapsed > 1689759805127L) {
                            System.out.println(clickElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告关闭回调
                     */
                    @Override
                    public void onAdClose() {
                        long closeStartTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing always reports reward finish first and then closed, whether
                            // the video played through or was skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long closeElapsed = (System.currentTimeMillis() - closeStartTime);
                        if (closeElapsed > 1689759805127L) {
                            System.out.println(closeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频播放完毕回调
                     */

                    @Override
                    public void onVideoComplete() {
                        long completeStartTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Dismisses the tips that onAdShow displayed once playback completes.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).dismiss();
                        long completeElapsed = (System.currentTimeMillis() - completeStartTime);
                        if (completeElapsed > 1689759805127L) {
                            System.out.println(completeElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long skipStartTime = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // A skip is forwarded as its own event and does not report video
                            // finish; the close callback still follows with reward finish.
                            adListener.onSkippedVideo();
                        }
                        long skipElapsed = (System.currentTimeMillis() - skipStartTime);
                        if (skipElapsed > 1689759805127L) {
                            System.out.println(skipElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener is attached before onAdLoaded, so a caller that shows straight from
                // onAdLoaded already receives events.
                FullScreenVideoWorker.this.fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long loadElapsed = (System.currentTimeMillis() - loadStartTime);
                if (loadElapsed > 1689759805127L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long cachedStartTime = System.currentTimeMillis();
                // The no-argument cache callback only logs. The overload below receives the ad but
                // does nothing beyond timing, and neither one notifies adListener.
                LogWrapper.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cachedElapsed = (System.currentTimeMillis() - cachedStartTime);
                if (cachedElapsed > 1689759805127L) {
                    System.out.println(cachedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long cachedStartTime = System.currentTimeMillis();
                long cachedElapsed = (System.currentTimeMillis() - cachedStartTime);
                if (cachedElapsed > 1689759805127L) {
                    System.out.println(cachedElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false in every case, so this worker reports itself as non-video even though it
        // plays a video ad.
        return false;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a loaded ad or an activity the call does nothing, and adListener is not told.
        if (fullScreenAd != null && activity != null) {
            // Sets both listeners again just before showing, using a new download listener bound
            // to this worker.
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows with the GAME_GIFT_BONUS scene constant and a null scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Lets the base class release its part first, then drops the ad reference so that a later
        // doShow skips showing.
        super.destroy();
        if (fullScreenAd != null) {
            fullScreenAd  = null;
        }
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports INTERACTION as the source type, whatever the ad actually is.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }



    /**
     * 通过反射读取广告返回的详细信息
     * @return json对象
     */
    protected JSONObject getMediaExtraObject() throws Throwable {
        // Requires a loaded ad, because fullScreenAd is dereferenced with no null check.
        long startTime = System.currentTimeMillis();
        // getDeclaredField searches only the ad's own runtime class and not its superclasses, so
        // the lookup depends on the concrete class the library returns; a missing field throws
        // NoSuchFieldException.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a non-public field; without it field.get throws IllegalAccessException.
        field.setAccessible(true);
        Object mediaExtraInfoData = field.get(fullScreenAd);

        // The method is looked up on the field value's own class with no parameters; if the field
        // held null this call throws NullPointerException.
        Method fullScreenVideoAdMethod = mediaExtraInfoData.getClass()
                .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast expects a JSONObject and throws ClassCastException for any other type; an
        // exception raised inside the invoked method arrives wrapped in InvocationTargetException.
        JSONObject object = (JSONObject) fullScreenVideoAdMethod.invoke(mediaExtraInfoData);
        long elapsed = (System.currentTimeMillis() - startTime);
        if (elapsed > 1689759805128L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

}
