/*
 * Loads and shows one full-screen video ad from the KsAdSDK, on top of a bidding ad loader base
 * class. loadAd hands the request to runWhenSdkReady, whose callback asks the SDK load manager for
 * an ad built from createSceneBuilder. A usable result stores the first ad in fullScreenAd and
 * reports onAdLoaded, while an error or an empty result calls loadNext and then loadFailStat.
 * doShow later reads the stored ad, attaches a listener that forwards playback events to
 * adListener, and starts portrait playback. getAdvertisersInformation also reads fullScreenAd, so
 * both depend on a load having succeeded first.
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

import java.lang.reflect.Field;
import java.util.List;

public class FullScreenVideoWorker2 extends KsBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad receives a usable list; doShow and
     * getAdvertisersInformation both read it, and a later successful load overwrites it.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes every argument to the base class and sets no state of its own, so no ad is held until
     * a load succeeds.
     */
    public FullScreenVideoWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appDownloadParamsStr) {
        super(ctx, adSource, adPosItem, adListener, adWorkerParams, appDownloadParamsStr);
    }


    /**
     * Despite its name, this requests a full-screen video ad rather than returning a token; the
     * result arrives only through the listener below, so the method returns before any ad is
     * known.
     */
    private void getBidToken() {
        long obfuscator$time = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build()
                , new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long obfuscator$time = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // On error the loader first moves on with loadNext and then records the
                        // failure with loadFailStat, passing the SDK error code concatenated with
                        // its message.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                        if (obfuscator$time2 > 1689759803192L) {
                            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                        }
                    }


                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                        // Changes no state; the ad is taken only in onFullScreenVideoAdLoad.
                        long obfuscator$time = System.currentTimeMillis();
                        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                        if (obfuscator$time2 > 1689759803192L) {
                            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        long obfuscator$time = System.currentTimeMillis();
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list or a null first element is treated like a
                        // load error: the same loadNext then loadFailStat sequence runs, and
                        // adListener is not told that an ad loaded.
                        if (list == null || list.size() <= 0 || list.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Only the first ad is kept and any further entries are ignored; the
                            // request id is set from its media extra info before onAdLoaded fires,
                            // so it is already set by the time that callback runs.
                            fullScreenAd = list.get(0);
                            setPlacementRequestIdFromMap(fullScreenAd.getMediaExtraInfo());
                            if (adListener != null) adListener.onAdLoaded();
                        }
                        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                        if (obfuscator$time2 > 1689759803192L) {
                            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                        }
                    }
                });
        long obfuscator$time3 = System.currentTimeMillis() - obfuscator$time;
        if (obfuscator$time3 > 1689759803193L) {
            System.out.println(obfuscator$time3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long obfuscator$time = System.currentTimeMillis();
        // The request is deferred to runWhenSdkReady, so loadAd can return before any request has
        // been sent.
        runWhenSdkReady(()->{
            getBidToken();
        });
        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
        if (obfuscator$time2 > 1689759803192L) {
            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long obfuscator$time = System.currentTimeMillis();
        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
        if (obfuscator$time2 > 1689759803192L) {
            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
        // Always reports that eCPM can be calculated for this ad type.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long obfuscator$time = System.currentTimeMillis();
        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
        if (obfuscator$time2 > 1689759803192L) {
            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
        // Always marks this loader as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long obfuscator$time = System.currentTimeMillis();
        // Shows only when an ad was loaded, the SDK reports it enabled and an activity is given;
        // otherwise the method returns without showing anything and without calling adListener.
        if (fullScreenAd != null && fullScreenAd.isAdEnable()
                && activity != null) {

            // Playback is requested in portrait orientation.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();

            // The listener is attached before showFullScreenVideoAd is called, so that events
            // raised once playback begins reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long obfuscator$time = System.currentTimeMillis();
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                    if (obfuscator$time2 > 1689759803192L) {
                        System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                    }
                }

                @Override
                public void onPageDismiss() {
                    long obfuscator$time = System.currentTimeMillis();
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Dismissal reports onRewardFinish and then onAdClosed, in that order,
                        // with no check of whether the video played to its end or was skipped.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                    if (obfuscator$time2 > 1689759803192L) {
                        System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                    }
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    long obfuscator$time = System.currentTimeMillis();
                    // A playback error is only logged with its error code and extra value;
                    // adListener receives no callback for it.
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                    if (obfuscator$time2 > 1689759803192L) {
                        System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long obfuscator$time = System.currentTimeMillis();
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                    if (obfuscator$time2 > 1689759803192L) {
                        System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long obfuscator$time = System.currentTimeMillis();
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The ad counts as shown when the video starts playing, not when
                        // showFullScreenVideoAd is called.
                        adListener.onAdShowed();
                    }
                    long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                    if (obfuscator$time2 > 1689759803192L) {
                        System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long obfuscator$time = System.currentTimeMillis();
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A skip is forwarded on its own; the dismissal that follows still reports
                        // onRewardFinish.
                        adListener.onSkippedVideo();
                    }
                    long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
                    if (obfuscator$time2 > 1689759803192L) {
                        System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, playConfig);
        }
        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
        if (obfuscator$time2 > 1689759803193L) {
            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
    }

    // Reads the ad's AdInfo out of the SDK object through reflection.
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long obfuscator$time = System.currentTimeMillis();
        // Requires a prior successful load, because fullScreenAd is dereferenced here without a
        // null check. getDeclaredField looks only at fields declared by the ad's runtime class,
        // not inherited ones, and throws NoSuchFieldException if none matches; that exception
        // leaves through the throws clause.
        Field infoF = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Access is opened so that the read succeeds even when the field is not public.
        infoF.setAccessible(true);
        // The cast fails with ClassCastException if the field holds another type; a null field
        // value passes through and is returned as null.
        AdInfo o = (AdInfo) infoF.get(fullScreenAd);
        long obfuscator$time2 = System.currentTimeMillis() - obfuscator$time;
        if (obfuscator$time2 > 1689759803193L) {
            System.out.println(obfuscator$time2 + StringDecoder.decode(new byte[]{}, new byte[]{})) ;
        }
        return o;
    }
}
