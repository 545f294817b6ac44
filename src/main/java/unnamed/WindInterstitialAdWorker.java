/*
 * Wraps an SDK interstitial ad as one loader in the bidding ad pipeline. loadAd builds a request
 * from positionId and the reward-callback user id, and installs one anonymous listener. That
 * listener turns SDK events into IAdListener calls and into load or show failure stats. It then
 * starts the load, passing the bidding token when bidding mode has one. doShow reuses the ad
 * object and listener that loadAd stored, so loadAd must run first; destroy releases the SDK ad
 * and drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class WindInterstitialAdWorker extends SigmobBiddingAdLoader {
    /**
     * Created anew on each loadAd call and null before the first one, which is why doShow and
     * destroy check it.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Held in a field so doShow can attach the same listener again right before showing.
     */
    private WindInterstitialAdListener interstitialListener;
    public WindInterstitialAdWorker(Context ctx, AdSource adSource,
                                    PositionConfigBean.PositionConfigItem mPositionConfigItem,
                                    IAdListener adListener,
                                    AdWorkerParams mAdWorkerParams,
                                    String userId) {
        super(ctx, adSource, mPositionConfigItem, adListener, mAdWorkerParams, userId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Tells the base class to treat this loader as the full-video source type.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        // The request carries the position id and the user id from makeRewardCallbackUserid; the
        // third argument is passed as null.
        WindInterstitialAdRequest windAdRequest = new WindInterstitialAdRequest(positionId,makeRewardCallbackUserid(),null);
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every callback checks it before forwarding.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }


            @Override
            public void onInterstitialAdClosed(String s) {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // On close, reward-finish is sent before closed, so listeners see the reward
                    // complete before the ad goes away.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError e, String s) {
                // try the next ad source before reporting the failure
                loadNext();
                // The message starts as a decoded default. When an error object exists, it is
                // replaced by the error code, a decoded separator and the error's toString.
                String exceptionMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(e != null){
                    exceptionMsg = e.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+e.toString();
                }
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + exceptionMsg);
                // The failure stat is recorded after loadNext has already been started.
                loadFailStat(exceptionMsg);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError e, String s) {
                // This builds the message the same way as a load error, but it does not fall back
                // to another source and does not notify adListener; it only records a show failure
                // stat.
                String exceptionMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(e != null){
                    exceptionMsg = e.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+e.toString();
                }
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + exceptionMsg);
                showFailStat(exceptionMsg);
            }
        };
        interstitialAd = new WindInterstitialAd(windAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // in bidding mode load with the bid token when one is present
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken)){
            interstitialAd.loadAd(biddingToken);
        }else{
            interstitialAd.loadAd();
        }

    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(final Activity activity) {
        try{
            // isReady stops a show before the load has finished or after it failed.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Attaching the stored listener again makes show events reach this worker's
                // adListener.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // An empty map is passed, so no extra show options are set.
                interstitialAd.show(new HashMap<String, String>());
            } else {
                // The not-ready path both records a stat and calls onAdShowFailed.
                showFailStat("interstitial not ready");
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        }catch(Exception e){
            // An exception only records the stat; adListener gets no onAdShowFailed here.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The interstitialAd field itself is not cleared after the SDK ad
        // is destroyed.
        super.destroy();

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        // This drops the reference to the anonymous listener, which holds a reference to this
        // worker.
        interstitialListener = null;
    }
}
