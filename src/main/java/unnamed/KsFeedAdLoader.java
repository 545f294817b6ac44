/*
 * Requests a single feed ad from the KsAdSDK load manager once the SDK is ready, sized to the
 * banner container's width when that width is known. A successful load keeps the first ad, records
 * its request id from the media extra info, mutes its video and attaches an interaction listener
 * that forwards clicks, shows and dislikes to the shared ad listener. An error or an empty result
 * moves on through loadNext and records a failure stat. doShow later adds the ad's view to the
 * banner container, and getAdvertisersInformation reads ad details from the loaded ad, so both
 * depend on an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdLoader extends KsBiddingAdLoader {

    /**
     * Assigned only in onFeedAdLoad and null until a load succeeds; doShow checks it, while
     * getAdvertisersInformation requires it to be non-null.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so that doShow can reattach the same listener before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;


    public KsFeedAdLoader(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem adp, IAdListener listener, AdWorkerParams params, String requestId) {
        super(ctx, parent, adp, listener, params, requestId);
    }


    @Override
    protected void loadAd() {
        final KsScene.Builder builder = createSceneBuilder();
        builder.adNum(1);
        if (params != null && params.getBannerContainer() != null) {
            int adWidth = params.getBannerContainer().getWidth();
            // A zero width, such as a container that has not been laid out yet, leaves the
            // builder's width untouched.
            if(adWidth != 0){
                builder.width(adWidth);
            }
        }
        // Loading is deferred until the SDK is ready; the builder is final so the runnable builds
        // the scene configured above.
        runWhenSdkReady(new Runnable() {
            @Override
            public void run() {
                loadFeedAd(builder);
            }
        });

    }

    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Hands over to the next source, then records the failure with the error code and
                // message joined.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first entry is used, matching adNum(1); a null list, an empty list or a
                // null first entry counts as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    feedAd = list.get(0);
                    setPlacementRequestIdFromMap(feedAd.getMediaExtraInfo());

                    feedAd.setVideoSoundEnable(false);
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                // A dislike is reported to the listener as a close.
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };


                    // The listener is set before onAdLoaded so that show and click callbacks can
                    // reach adListener.
                    feedAd.setAdInteractionListener(interactionListener);
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                } else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity aty) {
        // The null-parent check avoids adding a view that is already attached, which Android's
        // addView rejects with an IllegalStateException.
        if(feedAd != null && aty != null && feedAd.getFeedView(aty).getParent() == null
                && params != null && params.getBannerContainer()!= null){
            feedAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(feedAd.getFeedView(aty));
        }
    }

    // Reads the ad info from a private field of the loaded ad via reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField sees only fields declared on the runtime class itself. A missing field,
        // or a null feedAd, throws through the declared Throwable to the caller.
        Field resultField = feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultField.setAccessible(true);
        AdInfo adInfo  = (AdInfo) resultField.get(feedAd);
        return adInfo;
    }
}
