/*
 * Loads a Kuaishou splash-screen ad once the SDK is ready, then attaches its view to the caller's
 * container when shown. loadAd defers to getBidToken. Its callback either stores the ad in
 * splashAd and reports onAdLoaded, or falls back to loadNext and records a failure stat. doShow
 * and getAdvertisersInformation both read splashAd, so they expect a successful load first.
 * Callbacks from the ad view are forwarded to adListener, and both a natural end and a skip are
 * reported as a close.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KuaishouSplashAdapter extends KsBiddingAdLoader {
    /**
     * Set only by a non-null load result, and null until then.
     */
    private KsSplashScreenAd splashAd;
    public KuaishouSplashAdapter(Context ctx, AdSource AdSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener listener, AdWorkerParams requestInfo, String abTestGroup) {
        super(ctx, AdSource, mPositionConfigItem, listener, requestInfo, abTestGroup);
    }

    @Override
	protected void loadAd() {
		// The load manager is used only after the SDK signals it is ready, so the request is
		// passed as a callback instead of being run directly.
		runWhenSdkReady(this::getBidToken);
	}

    private void getBidToken(){
        KsScene scene = createSceneBuilder().build();
        KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
        mLoadManager.loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String msg) {
                AdLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The next source is tried before the failure is recorded, and the stat text joins
                // the error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRequestResult(int i) {

            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ksSplashScreenAd);
                // A null ad in the success callback is treated like an error, with the same
                // fallback and stat path as onError.
                if (null == ksSplashScreenAd){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                splashAd = ksSplashScreenAd;
                // The request id is taken from the ad's media extra map before the listener hears
                // onAdLoaded, so it is already set when listeners react.
                setPlacementRequestIdFromMap(splashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown and no callback fires if the ad never loaded, params is null or there
        // is no banner container.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(activity, params.getBannerContainer());
        }
    }

    private void addSplashView(Activity activity, ViewGroup container) {
        View mSplashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String msg) {
                // Show errors are only logged, so the listener is not told the ad closed or
                // failed.
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onAdShowEnd() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // A skip maps to onAdClosed, the same callback as the normal end in onAdShowEnd.
            @Override
            public void onSkippedAd() {
                AdLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });

        // A null view from the SDK leaves the container unchanged.
        if (mSplashView != null) {
            container.addView(mSplashView);
        }
    }
  @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The ad template is not exposed by the SDK, so it is read through reflection
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible allows the field to be read even when it is not public; lookup or cast
        // failures propagate as the declared Throwable.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Only the first AdInfo is returned, and the result is null when the template is missing
        // or its list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
