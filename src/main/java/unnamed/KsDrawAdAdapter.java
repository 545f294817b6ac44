/*
 * Loads one draw ad through the ad SDK once the SDK is ready, keeps the first ad returned, and
 * passes its show and click events to the adListener inherited from the base loader. An error or
 * an empty result calls loadNext and records a failure stat. doShow has an effect only after a
 * successful load, when it adds the ad's view to the banner container from the worker params.
 * getAdvertisersInformation reads the first ad info entry from the loaded ad by reflection, so it
 * also needs drawAd to be set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KsBiddingAdLoader {
    /**
     * Stays null until a load returns a non-null first ad, and is replaced on each later
     * successful load.
     */
    private KsDrawAd drawAd;
    /**
     * Kept in a field so doShow can bind the same listener again before the view is attached.
     */
    private KsDrawAd.AdInteractionListener interactionListener;


    public KsDrawAdAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String strategyId) {
        super(ctx, adsource, position, adListener, params, strategyId);
    }

    @Override
    protected void loadAd() {
        // The request is deferred until the SDK reports ready, so loadDrawAd is only reached
        // through this callback.
        runWhenSdkReady(() -> loadDrawAd());
    }

    private void loadDrawAd() {
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int i, String s) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure stat, which records the error code and message
                // joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, and a null list, an empty list or a null first entry
                // all take the failure branch below.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // The placement request id is taken from the ad's media extra info before
                    // anything is reported as loaded.
                    setPlacementRequestIdFromMap(drawAd.getMediaExtraInfo());
                    //绑定视频广告交互监听
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        //视频播放开始
                        @Override
                        public void onVideoPlayStart() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        //视频播放暂停
                        @Override
                        public void onVideoPlayPause() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        //视频播放恢复
                        @Override
                        public void onVideoPlayResume() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        //视频播放完成
                        @Override
                        public void onVideoPlayEnd() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        //视频播放错误
                        @Override
                        public void onVideoPlayError() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        //广告点击
                        @Override
                        public void onAdClicked() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        //广告曝光
                        @Override
                        public void onAdShow() {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is bound before onAdLoaded fires, so show and click events from
                    // a display started by that callback still reach adListener.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result is handled like a load error, except that the stat carries
                    // no code or message.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always true, which marks this source as able to supply an eCPM.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The null-parent check stops the view from being added a second time, and nothing happens
        // without a loaded ad or an activity.
        if (drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                // If there is no banner container, the ad is never shown and no event is reported.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad template from a private field of the SDK's draw ad
        Class<? extends KsDrawAd> cls = drawAd.getClass();
        // getDeclaredField searches only the runtime class and not its superclasses, so a missing
        // field throws NoSuchFieldException to the caller, and a null drawAd fails earlier at
        // getClass.
        Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(drawAd);
        // Returns the first ad info entry, or null when the template is null or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }
}
