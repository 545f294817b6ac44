/*
 * Wraps the Sigmob reward-video SDK as a bidding-capable ad loader. loadAd builds a request from
 * the position id, the reward callback user id and the extra data, and attaches a listener that
 * turns SDK callbacks into IAdListener events. It then starts loading, using the bidding token
 * when one applies. The listener and ad object kept in fields are shared with doShow, which plays
 * only after loadAd has created an ad that reports ready. A load error hands control to the next
 * source through loadNext, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardAdapter extends SigmobBiddingAdLoader {

    /**
     * SDK ad object created by loadAd. It is null before the first load and after destroy, and
     * doShow checks for that before playing.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Listener created in loadAd and kept so that doShow can reattach the same instance before
     * playing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    /**
     * Passes every argument to the bidding base loader unchanged; no SDK object exists until
     * loadAd runs.
     */
    public SigmobRewardAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Reports this loader to the base class as a reward-video source; the value never changes.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return adSourceType;
    }

    /**
     * Each call builds a new listener and SDK ad, replacing any earlier ones held in the fields,
     * then starts an asynchronous load. Results come back only through the listener callbacks.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        this.rewardVideoAdListener = new WindRewardVideoAdListener() {
            // A successful load is the point at which adListener learns that an ad is available to
            // show.
            @Override
            public void onRewardAdLoadSuccess(final String placementid) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Preload success and failure are only logged. Neither notifies adListener nor calls
            // loadNext, so only onRewardAdLoadSuccess and onRewardAdLoadError settle the load.
            @Override
            public void onRewardAdPreLoadSuccess(final String placementid) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardAdPreLoadFail(final String placementid) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Playback start is reported to adListener as the ad being shown.
            @Override
            public void onRewardAdPlayStart(final String placementid) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Reaching the end of playback is reported as the video finishing, separately from the
            // close and reward events.
            @Override
            public void onRewardAdPlayEnd(final String placementid) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Clicks are forwarded to adListener as they come in.
            @Override
            public void onRewardAdClicked(final String placementid) {
                long startTime = System.currentTimeMillis();
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Closing sends onRewardFinish before onAdClosed, so a listener sees the reward phase
            // end before the close. Both are sent whether or not onRewardAdRewarded granted a
            // reward.
            @Override
            public void onRewardAdClosed(final String placementid) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Grants the reward only when the SDK supplies info and that info reports isReward. A
            // null info counts as not rewarded and is logged as false.
            @Override
            public void onRewardAdRewarded(final WindRewardInfo info, final String placementid) {
                long startTime = System.currentTimeMillis();
                boolean isRewarded = false;
                if (info != null && info.isReward()) {
                    isRewarded = true;
                }

                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewarded);
                if (adListener != null && isRewarded) {
                    adListener.onStimulateSuccess();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // When an error object is given, the error text is built from its code and its string
            // form; otherwise the default text is kept. The loader then moves to the next ad
            // source with loadNext and records the load-failure statistic.
            @Override
            public void onRewardAdLoadError(final WindAdError error, final String placementid) {
                long startTime = System.currentTimeMillis();
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorInfo = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }

                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                loadNext();
                loadFailStat(errorInfo);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // A playback error records a show-failure statistic and tells adListener that the show
            // failed. Unlike a load error, it does not call loadNext.
            @Override
            public void onRewardAdPlayError(final WindAdError error, final String placementid) {
                long startTime = System.currentTimeMillis();
                String errorInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorInfo = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }

                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo);
                showFailStat(errorInfo);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804123L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // The extra reward callback data is parsed as a JSON object into the options map that is
        // sent with the request.
        Map<String, Object> options = JSON.parseObject(makeRewardCallbackExtraData(), (new TypeReference<HashMap<String, Object>>() {
        }));
        // The request ties the configured position id to the reward callback user id and the
        // parsed options.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);
        rewardVideoAd = new WindRewardVideoAd(request);
        // The listener is attached before loading starts so that load results delivered by the SDK
        // have a receiver.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // In bidding mode the ad is loaded with the token won in the auction
        if (isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            rewardVideoAd.loadAd(biddingToken);
        } else {
            rewardVideoAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A bidding win is passed to the base class unchanged.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A bidding loss is likewise handled entirely by the base class.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always true, which marks this source as video content for the base class.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean isVideo = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isVideo;
    }

    /**
     * Plays only when loadAd has created the ad and the SDK reports it ready. Otherwise it records
     * a not-ready show failure and tells adListener that the show failed.
     */
    @Override
    protected void doShow(Activity aty) {
        long startTime = System.currentTimeMillis();

        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                // Reattaching the listener created in loadAd keeps play, click, reward and close
                // callbacks flowing to this adapter's adListener.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                final HashMap<String, String> options = new HashMap<>();
                // The show options map is passed empty.
                rewardVideoAd.show(options);
            } else {
                showFailStat("reward video not ready");
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        } catch (Exception e) {
            // An exception thrown while showing is recorded as a show failure, using the
            // exception's message.
            showFailStat(e.getMessage());
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Lets the base class clean up first, then destroys the SDK ad.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }

        // Clearing the field sends a later doShow down the not-ready path instead of reusing a
        // destroyed ad; a new loadAd creates a fresh one.
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804123L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
