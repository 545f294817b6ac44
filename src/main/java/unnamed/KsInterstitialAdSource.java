/*
 * Loads a single interstitial ad through KsAdSDK and shows it, passing the SDK's callbacks on to
 * the shared IAdListener. loadAd waits until the SDK is ready and then requests an ad. A failed or
 * empty result goes to loadNext and loadFailStat. A successful one keeps the first ad, records its
 * placement request id, builds an interaction listener and reports onAdLoaded. doShow acts only
 * once that ad is stored, and getAdvertisersInformation reads it by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdSource extends KsBiddingAdLoader {
    /**
     * Set only when a load returns at least one ad; doShow and getAdvertisersInformation both
     * depend on it.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built once per successful load and attached again in doShow, so the same callbacks apply at
     * display time.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;
    public KsInterstitialAdSource(Context ctx, AdSource parentSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sspConfigId) {
        super(ctx, parentSource, positionConfigItem, adListener, adWorkerParams, sspConfigId);
    }

    /**
     * Requests one interstitial for the scene from createSceneBuilder. The SDK answers through one
     * of the three callbacks below.
     */
    private void getBidToken() {
        KsScene scene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an SDK error the next source is tried first, and the failure is then recorded
                // as the error code and message joined by a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRequestResult(int i) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                LogWrapper.logInfo(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + list);

                // A null list and an empty list both count as a failed load, the same as an SDK
                // error, so the next source is tried.
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Only the first ad is kept; any further ads in the list are ignored.
                interstitialAd = list.get(0);
                setPlacementRequestIdFromMap(interstitialAd.getMediaExtraInfo());
                // Four SDK events are passed on to adListener: a click becomes onAdClicked, a show
                // becomes onAdShowed, a page dismiss becomes onAdClosed and a skip becomes
                // onSkippedVideo. The SDK's own onAdClosed and the video play events are only
                // logged.
                interactionListener = new KsInterstitialAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onPageDismiss() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}) + i + StringDecoder.decode(
                                new byte[]{}, new byte[]{}) + i1);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));

                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };

                interstitialAd.setAdInteractionListener(interactionListener);
                // adListener hears of a load only after the ad and its listener are stored, so a
                // show that follows can find both.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // The request is deferred until the SDK reports it is ready rather than being made at
        // once.
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Returns the first AdInfo of the ad's private AdTemplate. It returns null when the template
     * is null or its list is empty. It needs a stored ad, and reflection errors are passed to the
     * caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The ad template is not exposed by the SDK, so it is read from a private field
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity nothing is shown and no callback fires.
        if (interstitialAd != null && activity != null) {
            //2:不静音  1：静音
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
            interstitialAd.setAdInteractionListener(interactionListener);
            // A mutedConfig of 0 leaves the SDK's default sound setting. Any other value sets
            // sound to mutedConfig != 1, so 1 gives false (muted) and 2 gives true.
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            interstitialAd.showInterstitialAd(activity, config);
        }
    }
}
