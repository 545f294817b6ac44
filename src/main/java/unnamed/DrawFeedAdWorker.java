/*
 * Requests a draw-style video feed ad from the TTAdSdk, keeps the first ad returned, and feeds it
 * into the bidding loader's native-ad flow. Both getBidToken and loadAd build their slot with
 * createAdSlot. A load error or an empty result passes control to loadNext and records a failure
 * stat, and no listener is told of a load. On success the ad is wrapped in NativeAdAdapter and
 * onAdLoaded fires. doShow and getMediaExtraJson then use drawFeedAd without a null check, so they
 * rely on that callback having set it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.AdRender;
import com.telmeno.core.adcore.ad.view.style.DrawVideoRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdWorker extends CsjBiddingAdLoader{
    /**
     * Holds the first ad from the last successful load; it stays null until onDrawFeedAdLoad runs
     * and is released in destroy.
     */
    private TTDrawFeedAd drawFeedAd;


    public DrawFeedAdWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adsource, positionConfigItem, adListener,params, requestId);
    }

    @Override
    protected String getBidToken() {
        // Requests the token for the same slot shape the load uses; the false flag and the 9 go to
        // the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
    }

    @Override
    protected void loadAd() {
        createTtAdNative().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Moves on to the next ad source first, then records the error code and message
                // joined into one failure string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list counts as a failure: the chain moves on and onAdLoaded is
                // never sent.
                if (ads == null || ads.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are ignored.
                drawFeedAd = ads.get(0);
                applyStatisticsIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The adapter is assigned before onAdLoaded, so a listener that reacts to the
                // callback already finds nativeAdData set.
                nativeAdData = new NativeAdAdapter(drawFeedAd, adListener,DrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }


    @Override
    protected com.telmeno.core.adcore.ad.view.style.g wrapperRender(com.telmeno.core.adcore.ad.view.style.g render) {

        // Keeps the parent's render when it is already a DrawVideoRender. Otherwise the render is
        // replaced only when params supply a banner container. Button colors are applied only when
        // they are non-null, and a text color of 0 counts as unset.
        com.telmeno.core.adcore.ad.view.style.g result = super.wrapperRender(render);
        if( result instanceof DrawVideoRender){
            return result;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if( container == null){
            return result;
        }
        DrawVideoRender perfectRender = new DrawVideoRender(application,container);
        if( params.getDrawVideoBtnColors() != null){
            perfectRender.setButtonColors(params.getDrawVideoBtnColors());
        }
        if( params.getDrawVideoBtnTextColor() != 0){
            perfectRender.setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        return perfectRender;
    }

    @Override
    protected void doShow(Activity activity) {
        // The download activity is attached only when one is given; the native view is rendered
        // either way.
        if( activity != null){
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    // Reads the ad's internal JSON through reflection on the SDK's hidden field
    protected JSONObject getMediaExtraJson() throws Throwable {
        // Goes two superclasses up from the ad's runtime class to find the declared field and
        // makes it readable. It then calls a no-argument declared method on the field's value and
        // casts the result to JSONObject. A different class layout surfaces as an exception thrown
        // to the caller.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeAdBase = field.get(drawFeedAd);
        Method method = nativeAdBase.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) method.invoke(nativeAdBase);
        return object;
    }

    @Override
    public void destroy() {
        // Frees the SDK ad before the parent tears down its own state; this is skipped when
        // nothing was loaded.
        if( drawFeedAd != null){
            drawFeedAd.destroy();
        }
        super.destroy();
    }
}
