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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

/**
 * 类描述:
 * sigmob-开屏广告封装
 */
public class SplashAdAdapter extends SigmobBiddingAdLoader {
    /**
     * Splash ad instance built in loadAd and reused by doShow and destroy; it stays null until
     * loadAd runs and is reset to null by destroy.
     */
    private WindSplashAD splashAd;
    /**
     * Passes every argument through to SigmobBiddingAdLoader unchanged and keeps no extra state of
     * its own.
     */
    public SplashAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, listener,adWorkerParams,requestId);
    }

    /**
     * Reports this loader as the SPLASH source type to the base class.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Builds the request, attaches a listener that turns SDK callbacks into adListener events and
     * statistics, and then starts the load, using the bidding token when there is one.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The request is keyed by the inherited positionId, and its user id comes from
        // makeRewardCallbackUserid.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(),null);
        // Passing false leaves auto-hiding enabled, so the SDK may hide the ad itself.
        request.setDisableAutoHideAd(false);
        // Converts bestWaiting from milliseconds to whole seconds, and the int cast truncates:
        // 5000 gives 5, 1500 gives 1 and 999 gives 0.
        request.setFetchDelay((int) (bestWaiting / 1000));
        // A new WindSplashAD replaces any earlier instance on each loadAd call, and the previous
        // one is not destroyed here.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            // Logs the show and forwards it as onAdShowed; the null check allows the loader to run
            // without a listener.
            @Override
            public void onSplashAdShow(String placementId) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A successful load only logs and notifies onAdLoaded, so the caller decides when to
            // invoke doShow.
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Falls back to a decoded default message when the error is null; otherwise the
            // message combines the error code with the error's string form.
            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})+windAdError.toString();
                }
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                // A load failure calls loadNext first and then records the failure with
                // loadFailStat; adListener gets no failure event from this path.
                loadNext();
                loadFailStat(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A show failure first records showFailStat with the built message and then notifies
            // onAdShowFailed, the same pair of steps doShow takes when the ad is not ready.
            @Override
            public void onSplashAdShowError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if(windAdError != null){
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{})+windAdError.toString();
                }
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                showFailStat(message);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // Logs the click and forwards it to adListener.onAdClicked.
            @Override
            public void onSplashAdClick(String placementId) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            // On close the listener receives onRewardFinish before onAdClosed, so any reward
            // handling runs before close handling.
            @Override
            public void onSplashAdClose(String placementId) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Skips are neither logged nor forwarded; only the later close callback, if the SDK
            // sends one, reaches adListener.
            @Override
            public void onSplashAdSkip(String placementId) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759804122L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The token is used only in bidding mode and only when it is non-empty; a null or empty
        // token falls back to a plain loadAd.
        if(isBiddingMode() && !TextUtils.isEmpty(biddingToken) ){
            splashAd.loadAd(biddingToken);
        }else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad in the container from params.getBannerContainer; the activity argument is not
     * used.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If loadAd was never called or the ad is not ready yet, the show is reported as failed
        // with a fixed reason instead of being attempted.
        if(splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        } else {
            showFailStat("splash not ready");
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base class cleanup first, then destroys the SDK ad and clears the field, so a later
     * doShow takes the not-ready branch.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759804122L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
