/*
 * Loads and shows a full-screen video ad through the Ks ad SDK as a bidding ad source that reports
 * itself as a reward video. loadAd runs the request via runWhenSdkReady, and the load callback
 * keeps the first returned ad in fullScreenAd, records its request id and ECPM, and signals
 * onAdLoaded, or falls through to loadNext on error or an empty result. doShow later plays that
 * stored ad and maps its playback callbacks onto the shared IAdListener. getAdvertisersInformation
 * reads an internal AdInfo field of the same stored ad by reflection, so it needs a successful
 * load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class RewardVideoAd2 extends KsBiddingAdLoader {

    /**
     * Set only by a successful load callback; doShow and getAdvertisersInformation both read it,
     * and it stays null until then.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All state and bid handling live in KsBiddingAdLoader; this constructor only forwards its
     * arguments.
     */
    public RewardVideoAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidToken) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidToken);
    }

    /**
     * Despite its name, this issues the full-screen video request itself. Its result arrives only
     * through the listener, which fills fullScreenAd or falls back to the next source.
     */
    private void getBidToken() {
        long executeTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder()
                .build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                final long executeTime = System.currentTimeMillis();
                // The SDK error code and message are logged together here and passed together to
                // loadFailStat below.
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Failure first hands control on via loadNext, then records the failure statistic
                // with the same code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long currentTimeMillis = System.currentTimeMillis() - executeTime;
                if (currentTimeMillis > 1689759803190L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                final long executeTime = System.currentTimeMillis();
                long currentTimeMillis = System.currentTimeMillis() - executeTime;
                if (currentTimeMillis > 1689759803190L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                final long executeTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is used; a null list, an empty list or a null first element
                // all count as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    // Copies the request id from the ad's media extra info into the base class.
                    setPlacementRequestIdFromMap(fullScreenAd.getMediaExtraInfo());
                    // A non-positive ECPM leaves the base price untouched. Otherwise it is scaled
                    // down by 100, so an ECPM of 1250 becomes a price of 12.5.
                    if (fullScreenAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(((double) fullScreenAd.getECPM()) / 100.0d);
                    }
                    // onAdLoaded fires only after fullScreenAd and the price are set, so a
                    // listener that shows or bids at once sees both.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An unusable result is treated like onError: move on via loadNext, then log
                    // the failure statistic.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTimeMillis = System.currentTimeMillis() - executeTime;
                if (currentTimeMillis > 1689759803190L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis = System.currentTimeMillis() - executeTime;
        if (currentTimeMillis > 1689759803191L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        final long executeTime = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            getBidToken();
        });
        long currentTimeMillis = System.currentTimeMillis() - executeTime;
        if (currentTimeMillis > 1689759803191L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    
    @Override
    public boolean isSupportCalculateECPM() {
        final long executeTime = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis() - executeTime;
        if (currentTimeMillis > 1689759803191L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        final long executeTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis = System.currentTimeMillis() - executeTime;
        if (currentTimeMillis > 1689759803191L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        final long executeTime = System.currentTimeMillis();
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            // A new interaction listener is attached on every show, just before playback, so
            // callbacks reach the current adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    final long executeTime = System.currentTimeMillis();
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long currentTimeMillis = System.currentTimeMillis() - executeTime;
                    if (currentTimeMillis > 1689759803190L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    final long executeTime = System.currentTimeMillis();
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Dismissal always reports onRewardFinish and then onAdClosed, whether the
                    // video ended or was skipped.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long currentTimeMillis = System.currentTimeMillis() - executeTime;
                    if (currentTimeMillis > 1689759803190L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    final long executeTime = System.currentTimeMillis();
                    // A playback error is only logged; no callback reaches adListener.
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long currentTimeMillis = System.currentTimeMillis() - executeTime;
                    if (currentTimeMillis > 1689759803190L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    final long executeTime = System.currentTimeMillis();
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Reports that the video reached its end; this is separate from the reward
                    // signal sent on dismissal.
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long currentTimeMillis = System.currentTimeMillis() - executeTime;
                    if (currentTimeMillis > 1689759803190L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    final long executeTime = System.currentTimeMillis();
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is reported when the video starts playing, not when show is
                    // requested.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long currentTimeMillis = System.currentTimeMillis() - executeTime;
                    if (currentTimeMillis > 1689759803190L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    final long executeTime = System.currentTimeMillis();
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long currentTimeMillis = System.currentTimeMillis() - executeTime;
                    if (currentTimeMillis > 1689759803190L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Playback is forced to portrait.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false)
                    .build();
            // mutedConfig 0 keeps the SDK's default sound setting. A value of 1 turns sound off,
            // and any other non-zero value turns it on.
            if (mutedConfig != 0) {
                videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
        long currentTimeMillis = System.currentTimeMillis() - executeTime;
        if (currentTimeMillis > 1689759803191L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        final long executeTime = System.currentTimeMillis();
        // getDeclaredField searches only the runtime class of the ad object, not its superclasses,
        // so the field must be declared there.
        Field field = fullScreenAd.getClass()
                .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so reflective access must be enabled before reading it.
        field.setAccessible(true);
        // The value is cast to AdInfo, so a field of another type raises ClassCastException to the
        // caller.
        AdInfo adInfo = (AdInfo) field.get(fullScreenAd);
        long currentTimeMillis = System.currentTimeMillis() - executeTime;
        if (currentTimeMillis > 1689759803191L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
