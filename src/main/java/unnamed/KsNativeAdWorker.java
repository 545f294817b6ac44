/*
 * Loads one Kuaishou native ad once the SDK is ready, keeps the first returned ad, wraps it as the
 * shared native ad data and tells the listener it loaded. An error, or an empty result, hands the
 * request to the next source through loadNext and records the failure. Showing renders the wrapped
 * native view, and advertiser details are read from the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBiddingAdLoader {

    /**
     * Set only by a successful load; stays null until then and is read by
     * getAdvertisersInformation.
     */
    private KsNativeAd nativeAd;

    public KsNativeAdWorker(Context context, AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String appKey) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appKey);
    }

    private void getBidToken(){
        KsLoadManager.NativeAdListener loadListener = new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                // The failure record joins the SDK error code and message with a separator.
                loadFailStat(errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                // A null list, an empty list or a null first element counts as a failed load; ads
                // after the first are ignored.
                if(list != null && !list.isEmpty() && list.get(0) != null){
                    nativeAd =  list.get(0);
                    setPlacementRequestIdFromMap(nativeAd.getMediaExtraInfo());
                    // The wrapper is built before onAdLoaded, so it is ready when the listener
                    // reacts.
                    nativeAdData = new KsNativeAdWrapper(nativeAd,adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), loadListener);
    }

    @Override
    protected void loadAd() {
        // The load request is deferred until the SDK has finished starting.
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The ad info is not exposed by KsNativeAd, so it is read from its field via reflection
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // Before a successful load nativeAd is null, so this method throws and the throws
        // Throwable clause passes the error to the caller.
        AdInfo homeAdInfo = (AdInfo) field.get(nativeAd);
        return homeAdInfo;
    }
}
