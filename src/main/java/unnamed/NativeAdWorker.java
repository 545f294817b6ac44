/*
 * Requests one native ad from the TTAdSdk through the AdSlot that buildAdSlot returns, and both
 * the bid token and the load use that slot. A load error or an empty list passes control to
 * loadNext and records a failure stat. Otherwise the first ad is stored, its media extra info is
 * applied to the statistics ids, it is wrapped in NativeAdAdapter, and onAdLoaded is raised.
 * doShow, getMediaExtraJson and destroy then work on the stored nativeAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeAdWorker extends CsjBiddingAdLoader {

    /**
     * First ad of the last successful load; it is null until onNativeAdLoad runs.
     */
    private TTNativeAd nativeAd;
    public NativeAdWorker(Context context,  AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String prefetchHash) {
        super(context, adsource, positionConfigItem, adListener,params, prefetchHash);
    }

    @Override
    protected String getBidToken() {
        // Builds the same slot as loadAd, so admMarkup and the bidding params also shape the token
        // request; false and 2 are passed to the SDK as given.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    protected void loadAd() {

        createTtAdNative().loadNativeAd(
                buildAdSlot(), new TTAdNative.NativeAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Hands off to the next source, then logs the code and message as one
                        // failure string.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    }

                    @Override
                    public void onNativeAdLoad(List<TTNativeAd> ads) {
                        // Null or empty counts as a failure, so no adapter is built and no
                        // listener is notified.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return ;
                        }
                        nativeAd = ads.get(0);
                        applyStatisticsIds(nativeAd.getMediaExtraInfo());
                        // The adapter is set before onAdLoaded so that listeners see it when the
                        // callback arrives.
                        nativeAdData = new NativeAdAdapter(nativeAd, adListener,NativeAdWorker.this);
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }
        );
    }

    @Override
    protected void doShow(Activity activity) {

        // Unlike the draw worker, no download activity is set here; the activity goes straight to
        // renderNativeInteraction.
        renderNativeInteraction(activity);
    }

    private AdSlot buildAdSlot() {

        // Asks for a single ad, allows deep links, and accepts a 600 by 257 image; the native ad
        // type 2 is passed through to the SDK.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // A non-empty bid markup is attached with withBid, while a null or empty one leaves a
        // plain request.
        if( !TextUtils.isEmpty(admMarkup)){
            builder.withBid(admMarkup);
        }

        // Bidding params are applied last, after the markup, on the same builder.
        applyBiddingParams(builder);

        return builder.build();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    // Reads the ad's internal JSON through reflection on the SDK's hidden field
    protected JSONObject getMediaExtraJson() throws Throwable {
        // Looks for the field one superclass up, where the draw ad's lookup goes two levels up.
        // The reflective read and cast are otherwise the same, and any failure is thrown to the
        // caller.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeAdBase = field.get(nativeAd);
        Method method = nativeAdBase.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object = (JSONObject) method.invoke(nativeAdBase);
        return object;
    }

    @Override
    public void destroy() {
        // Releases the SDK ad only if one was loaded, then lets the parent clean up.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
