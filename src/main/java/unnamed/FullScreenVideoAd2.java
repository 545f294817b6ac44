/*
 * Loads and shows a full-screen video ad through the ad SDK for a bidding ad loader, and passes
 * the SDK's callbacks on to the shared ad listener. loadAd asks the SDK for an ad using the slot
 * built by createAdSlot. On success it stores the ad in videoAd, builds interactionListener and
 * reports onAdLoaded; on error it moves on with loadNext and records the failure. doShow displays
 * the stored ad, so it only has an effect after a successful load. getBidToken and
 * getAdvertisersInformation serve the bidding side, the latter by reading the loaded ad's own data
 * through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoAd2 extends CsjBiddingAdLoader {
    /**
     * Stays null until onFullScreenVideoAdLoad runs; doShow and getAdInfoJson both read it.
     */
    private TTFullScreenVideoAd videoAd;
    /**
     * Built once per successful load and attached to the ad again in doShow before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns whatever getAdInfoJson yields. Any reflection failure reaches the caller unchanged,
     * because the catch block only rethrows.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Object info=null;
        try{
             long start=System.currentTimeMillis();;
             info=this.getAdInfoJson();;
            long end=System.currentTimeMillis();;
            if(end-start>1689759805132L) {
                System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        catch(Throwable e) {
            throw e;
        }
        return info;
    }

    /**
     * Passes every argument straight to the parent loader, which holds the context, listener,
     * params and scene id used by the callbacks below.
     */
    public FullScreenVideoAd2(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    /**
     * Asks the SDK's ad manager for a bidding token built from the same slot that loadAd requests,
     * so the token and the later load describe one placement.
     */
    @Override
    protected String getBidToken() {
        String token;
        long start=System.currentTimeMillis();;
        token=TTAdSdk.getAdManager().getBiddingToken(this.createAdSlot(), true, 8);
        long end=System.currentTimeMillis();;
        if(end-start>1689759805132L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Starts an asynchronous load and returns before any callback fires, so results arrive only
     * through the anonymous listener below.
     */
    @Override
    protected void loadAd() {
        long start=System.currentTimeMillis();;
        this.createTtAdNative().loadFullScreenVideoAd(this.createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start=System.currentTimeMillis();;
                LogWrapper.logError(FullScreenVideoAd2.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Moves on to the next source first, then records the code and message, joined
                // into one string, as the failure reason.
                FullScreenVideoAd2.this.loadNext();
                FullScreenVideoAd2.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long end=System.currentTimeMillis();;
                if(end-start>1689759805131L) {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long start=System.currentTimeMillis();;
                LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.this.positionId);
                // Stored before the listeners are wired, so later callbacks, doShow and
                // getAdInfoJson all see this ad.
                FullScreenVideoAd2.this.videoAd = ad;
                // The media extra info that the SDK attaches to the ad is handed to
                // applyStatisticsIds for reporting.
                FullScreenVideoAd2.this.applyStatisticsIds(FullScreenVideoAd2.this.videoAd.getMediaExtraInfo());
                // Download events from this ad are forwarded to an AdDownloadListener bound to
                // this loader.
                FullScreenVideoAd2.this.videoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAd2.this));
                // Each callback below checks adListener for null before forwarding, so a loader
                // without a listener still loads and shows.
                FullScreenVideoAd2.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start=System.currentTimeMillis();;
                        LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAd2.this.positionId);
                        if(FullScreenVideoAd2.this.adListener != null) {
                            FullScreenVideoAd2.this.adListener.onAdShowed();
                        }

                        // Shows the video tip text taken from params, or an empty string when
                        // params is null.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(FullScreenVideoAd2.this.application).show((FullScreenVideoAd2.this.params == null ? "" : FullScreenVideoAd2.this.params.getVideoTips()));
                        long end=System.currentTimeMillis();;
                        if(end-start>1689759805131L) {
                            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long start=System.currentTimeMillis();;
                        LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAd2.this.adListener != null) {
                            FullScreenVideoAd2.this.adListener.onAdClicked();
                        }

                        long end=System.currentTimeMillis();;
                        if(end-start>1689759805131L) {
                            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long start=System.currentTimeMillis();;
                        LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAd2.this.adListener != null) {
                            // Every close reports reward finish and then closed, in that order, so
                            // listeners receive both events from this one callback.
                            FullScreenVideoAd2.this.adListener.onRewardFinish();
                            FullScreenVideoAd2.this.adListener.onAdClosed();
                        }

                        long end=System.currentTimeMillis();;
                        if(end-start>1689759805131L) {
                            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start=System.currentTimeMillis();;
                        LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAd2.this.adListener != null) {
                            FullScreenVideoAd2.this.adListener.onVideoFinish();
                        }

                        // The tip shown in onAdShow is dismissed only here, when the video
                        // completes; the close and skip callbacks leave it alone.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(FullScreenVideoAd2.this.application).dismiss();
                        long end=System.currentTimeMillis();;
                        if(end-start>1689759805131L) {
                            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start=System.currentTimeMillis();;
                        LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(FullScreenVideoAd2.this.adListener != null) {
                            FullScreenVideoAd2.this.adListener.onSkippedVideo();
                        }

                        long end=System.currentTimeMillis();;
                        if(end-start>1689759805131L) {
                            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached here once at load and attached again in doShow, so the ad always
                // carries this listener when it is displayed.
                FullScreenVideoAd2.this.videoAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAd2.this.interactionListener);
                // onAdLoaded is reported only after the ad and its listeners are set up, so a
                // listener that calls show at once finds a ready ad.
                if(FullScreenVideoAd2.this.adListener != null) {
                    FullScreenVideoAd2.this.adListener.onAdLoaded();
                }

                long end=System.currentTimeMillis();;
                if(end-start>1689759805131L) {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long start=System.currentTimeMillis();;
                LogWrapper.logInfo(FullScreenVideoAd2.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end=System.currentTimeMillis();;
                if(end-start>1689759805131L) {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long start=System.currentTimeMillis();;
                long end=System.currentTimeMillis();;
                if(end-start>1689759805131L) {
                    System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end=System.currentTimeMillis();;
        if(end-start>1689759805132L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true, marking this loader as a video ad for the parent class.
     */
    @Override
    protected boolean isVideo() {
        boolean video=true;
        long start=System.currentTimeMillis();;
        long end=System.currentTimeMillis();;
        if(end-start>1689759805132L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    protected void doShow(Activity activity) {
        long start=System.currentTimeMillis();;
        // Does nothing when no ad has loaded yet or no activity is given, and reports no error in
        // either case.
        if(this.videoAd != null) {
            if(activity != null) {
                // Attaches the listener again right before showing, so the callbacks are in place
                // for this display.
                this.videoAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
                this.videoAd.showFullScreenVideoAd(activity);
            }
        }

        long end=System.currentTimeMillis();;
        if(end-start>1689759805132L) {
            System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal data object via reflection and asks it for its JSON form
    protected JSONObject getAdInfoJson() throws Throwable {
        JSONObject info=null;
        try{
            long start=System.currentTimeMillis();;
            // Looks up a declared field on the ad's runtime class by name. If the field is absent,
            // NoSuchFieldException is rethrown to the caller; if called before a load, videoAd is
            // null and this lookup throws.
            Field field=this.videoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible lets the read succeed even when the field is private.
            field.setAccessible(true);
            Object adData=field.get(this.videoAd);
            // Calls a no-argument declared method on the object read from that field and casts its
            // result to JSONObject. Any other return type fails with ClassCastException, which the
            // catch passes on.
            info=((JSONObject)adData.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adData));
            long end=System.currentTimeMillis();;
            if(end-start>1689759805132L) {
                System.out.println(end-start+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        catch(Throwable e) {
            throw e;
        }
        return info;
    }
}
