/*
 * Loads and shows a reward video ad through the TTAdNative SDK, and passes its load, show, click,
 * close, video and reward events on to the shared adListener and the statistics bean. loadAd sends
 * the request. A successful load stores the TTRewardVideoAd, builds the interaction listener and
 * then signals onAdLoaded; a failed load logs the error, moves on with loadNext and records a
 * failure stat. doShow later attaches that listener again, starts monitoring under monitorKey and
 * shows the ad in the given activity; onAdShow or onVideoError then stops that monitoring.
 * getAdvertisersInformation reads a JSON object from inside the loaded ad by reflection, so it
 * depends on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class CsjRewardVideoAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only in onRewardVideoAdLoad and null until then, so doShow does nothing and
     * getMediaExtraJson throws NullPointerException before a load succeeds.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load; doShow attaches it again right before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;
    /**
     * Built in the constructor from a decoded prefix, the position's type and this worker's
     * hashCode, so workers for the same position type get different keys wherever their hashCodes
     * differ.
     */
    private String monitorKey;
    /**
     * Passed with monitorKey to startMonitor in doShow; the constructor puts one decoded entry in
     * it.
     */
    private ArrayList<String> monitorItems;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long lj = System.currentTimeMillis();
        JSONObject json = getMediaExtraJson();
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805122L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return json;
    }

    public CsjRewardVideoAdWorker(Context ctx, AdSource source,
                                  PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String innerId) {
        super(ctx, source, positionConfigItem, listener, params, innerId);

        // The key is fixed for the worker's life, so startMonitor in doShow and stopMonitor in the
        // callbacks always refer to the same entry.
        monitorKey = StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        monitorItems = new ArrayList<>();
        monitorItems.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    @Override
    protected String getBidToken() {
        long lj = System.currentTimeMillis();
        // The token comes from the SDK ad manager for a slot made by createAdSlot, the same
        // factory loadAd uses for its request.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805121L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long lj = System.currentTimeMillis();
        // The load is asynchronous: loadAd returns once the request is sent, and results arrive
        // only through the listener below.
        TTAdNative adNative = createTtAdNative();
        adNative.loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long lj = System.currentTimeMillis();
                LogWrapper.error(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure stat is recorded, handing control to the next
                // loader; the stat joins the error code and message with a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},
                        new byte[]{})  + s);
                long llj = System.currentTimeMillis() - lj;
                if (llj > 1689759805121L) {
                    System.out.println(llj + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long lj = System.currentTimeMillis();
                long llj = System.currentTimeMillis() - lj;
                if (llj > 1689759805121L) {
                    System.out.println(llj + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                long lj = System.currentTimeMillis();
                long llj = System.currentTimeMillis() - lj;
                if (llj > 1689759805121L) {
                    System.out.println(llj + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long lj = System.currentTimeMillis();
                LogWrapper.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + positionId);
                // Storing the ad here is what lets doShow, onVideoError's expiry check and
                // getMediaExtraJson work later.
                rewardVideoAd = ttRewardVideoAd;
                // Statistics ids come from the ad's media extra info at load time, before any
                // show.
                applyStatisticsIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(CsjRewardVideoAdWorker.this));
                // The anonymous listener reads adListener, mStatisticsAdBean and params when each
                // event fires, not when it is built.
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                        long lj = System.currentTimeMillis();
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805120L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long lj = System.currentTimeMillis();
                        LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + positionId);
                        // Ends the monitoring that doShow started under the same key, and records
                        // its result as the show-with-view flag.
                        boolean clickSame = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(clickSame);
                        // Stores the ad's request id under a decoded key; the returned flag is
                        // recorded as whether the same resource was seen.
                        boolean sameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},
                                new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(sameResource);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty string when params is null, so the tips
                        // controller is still called.
                        String videoTips = "";
                        if (params != null) {
                            videoTips = params.getVideoTips();
                        }
                        // Tips shown here are dismissed in onVideoComplete or onVideoError.
                        VideoTipsController.getInstance(application).show(videoTips);
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805120L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long lj = System.currentTimeMillis();
                        LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // The click-same flag is updated only when a listener is present, just
                        // before onAdClicked is reported.
                        if(adListener != null){
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805120L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long lj = System.currentTimeMillis();
                        LogWrapper.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        // onRewardFinish comes before onAdClosed, and the click-same flag is
                        // refreshed between them, so onAdClosed sees the current value.
                        if(adListener != null){
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805120L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long lj = System.currentTimeMillis();
                        LogWrapper.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).dismiss();
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805120L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long lj = System.currentTimeMillis();
                        // Stops the monitoring here too, because a failed playback may never reach
                        // onAdShow.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        LogWrapper.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + positionId);
                        VideoTipsController.getInstance(application).dismiss();
                        // The ad counts as expired when the current time is past its expiration
                        // timestamp; for example, expiry at 1000 and now at 1200 adds the decoded
                        // expired suffix, while a null ad counts as not expired.
                        boolean isExpired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + (isExpired ? StringDecoder.decode(new byte[]{},
                                new byte[]{}) : ""));
                        // Reports the failed show with code -500 through notifyAdShowFailed, which
                        // picks the callback that matches the listener type.
                        notifyAdShowFailed(-500, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805120L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Deprecated
                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        long lj = System.currentTimeMillis();
                        LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if(adListener != null){
                            // A true verify flag reports success; a false one reaches only
                            // IAdListener2 listeners, with error code i1 and message s1, so plain
                            // listeners hear nothing of a failed reward.
                            if (b) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(i1, s1));
                            }
                        }
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805121L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long lj = System.currentTimeMillis();
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long llj = System.currentTimeMillis() - lj;
                        if (llj > 1689759805121L) {
                            System.out.println(llj + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                };
                // Attached here at load and again in doShow, so the ad carries this listener
                // whichever path shows it.
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                // onAdLoaded fires only after the ad is stored and the listener attached, so a
                // show started from that callback finds everything in place.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long llj = System.currentTimeMillis() - lj;
                if (llj > 1689759805121L) {
                    System.out.println(llj + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805121L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * An IAdListener2 gets the code and message wrapped in an ErrorInfo; a plain IAdListener gets
     * the no-argument callback; a null listener gets nothing.
     */
    private void notifyAdShowFailed(int code, String msg) {
        long lj = System.currentTimeMillis();
        if(null != adListener){
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805121L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long lj = System.currentTimeMillis();
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805121L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long lj = System.currentTimeMillis();
        // With no loaded ad or a null activity, the show does nothing at all: no monitoring starts
        // and no failure is reported.
        if(rewardVideoAd != null && activity != null){
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            // Monitoring starts just before the show, so stopMonitor in onAdShow or onVideoError
            // has an active entry to end.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorItems);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805121L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    // Reads a JSON object from an internal field of the loaded ad via reflection.
    protected JSONObject getMediaExtraJson() throws Throwable {
        long lj = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class itself, not its superclasses, and a
        // missing field throws NoSuchFieldException.
        Class clz = rewardVideoAd.getClass();
        Field field = clz.getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The field is made accessible before being read, since it may be private.
        field.setAccessible(true);
        Object mBridgeDelegate = field.get(rewardVideoAd);
        // Looks up a no-argument method declared on the field value's own class; a missing method
        // throws NoSuchMethodException.
        Method method = mBridgeDelegate.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The result is cast to JSONObject, so any other return type throws ClassCastException,
        // while a null result passes through.
        JSONObject json = (JSONObject) method.invoke(mBridgeDelegate);
        long llj = System.currentTimeMillis() - lj;
        if (llj > 1689759805121L) {
            System.out.println(llj + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return json;
    }
}
