/*
 * Loads one Sigmob native feed ad and plugs it into the shared loader flow. loadAd builds the
 * request and registers a callback. On success the callback wraps the first returned item in a
 * SigmobNativeAdView; on failure it moves on to the next source. doShow later renders that
 * wrapper. The lifecycle methods forward resume, stop and destroy to the held ad objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobFeedAd extends SigmobBiddingAdLoader{

    private WindNativeAdData adData;
    private WindNativeUnifiedAd unifiedAd;
    public SigmobFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String adapterAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adapterAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        WindNativeAdRequest request = new WindNativeAdRequest(positionId,makeRewardCallbackUserid(),null);
        unifiedAd = new WindNativeUnifiedAd(request);
        unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                // The chain advances to the next source before the failure is recorded. When no
                // error object is given, the reported reason falls back to the callback's message.
                loadNext();
                loadFailStat(windAdError == null ? s : windAdError.getErrorCode() + ": " + windAdError.getMessage());
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String s) {
                if (list != null && list.size() > 0) {
                    // Only the first item is kept, and any others in the list are ignored.
                    adData = list.get(0);
                    nativeAdData = new SigmobNativeAdView(adData, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // A null or empty list is handled the same way as a load error.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The bidding token is passed only in bidding mode and only when it is non-empty;
        // otherwise a plain load starts.
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)) {
            unifiedAd.loadAd(biddingToken);
        }else {
            unifiedAd.loadAd();
        }

    }

    /**
     * The cast relies on nativeAdData having been set by a successful load callback, so doShow
     * must only follow one. render builds the media view before renderNativeView runs.
     */
    @Override
    protected void doShow(Activity activity) {
        ((SigmobNativeAdView)nativeAdData).render(activity);
        renderNativeView();
    }

    @Override
    protected g wrapperRender(g interactionStyle) {
        return interactionStyle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adData stays null until a load succeeds, so the video calls are skipped before then.
        if (adData != null) {
            adData.resumeVideo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adData != null) {
            adData.pauseVideo();
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if(adData != null){
            adData.destroy();
        }
        if(unifiedAd != null) {
            unifiedAd.destroy();
        }
    }


}
