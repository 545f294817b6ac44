/*
 * Loads one native ad from the ad SDK for a bidding slot and wraps it for display. getBidToken and
 * loadAd both build their request with buildAdSlot, so the token and the load describe the same
 * slot. On a successful load, the first ad is kept in ttNativeAd and wrapped in a NativeAdAdapter
 * stored as nativeAdData, and adListener is told it loaded. An error or empty result moves on with
 * loadNext and records a failure. doShow renders the native view, getAdvertisersInformation reads
 * the ad's raw JSON through reflection, and destroy frees the ad before the superclass teardown.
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

public class TTNativeAdWorker extends CsjBiddingAdLoader {
    /**
     * Set only in onNativeAdLoad and never cleared. It is null until a load succeeds, so
     * getRawAdJson called before that fails with a NullPointerException.
     */
    private TTNativeAd ttNativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure from getRawAdJson propagates to the caller, which the throws
        // Throwable signature allows.
        JSONObject result = getRawAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public TTNativeAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, sourceConfig, positionConfigItem, requestListener, adWorkerParams, adId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot settings as loadAd, including admMarkup if it is already set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // Results arrive only through this listener; nothing is returned from loadAd.
        createTtAdNative().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int errorCode, String message) {

                long startTime = System.currentTimeMillis();
                // Moves on to the next source before recording the failure, with the error code
                // and message joined into one text.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759805124l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {

                long startTime = System.currentTimeMillis();
                // A null or empty list is handled the same way as onError.
                if (null == ads || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1689759805124l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; the slot asks for a count of 1.
                ttNativeAd = ads.get(0);
                // Statistics ids are taken from the ad's media extra info before the adapter is
                // built.
                applyStatisticsIds(ttNativeAd.getMediaExtraInfo());
                nativeAdData = new NativeAdAdapter(ttNativeAd, adListener, TTNativeAdWorker.this);
                LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null; the ad is still kept and wrapped either way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759805124l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {

        long startTime = System.currentTimeMillis();
// 创建广告请求参数AdSlot
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // When the bidding step has produced a markup, the load is tied to that bid; with a null
        // or empty markup, a plain request is built.
        if(!TextUtils.isEmpty(admMarkup)){
            builder.withBid(admMarkup);
        }
        // Bidding params are applied after the fixed settings above, so they can change them.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; showing only renders the native view.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Reads a private field of the ad's superclass and calls a method on it to get the raw ad JSON
    protected JSONObject getRawAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the direct superclass of the ad's runtime class, so a
        // different class layout makes getDeclaredField throw NoSuchFieldException.
        Class superClass = ttNativeAd.getClass().getSuperclass();
        Field getMbidField = superClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, reading a non-public field would throw IllegalAccessException.
        getMbidField.setAccessible(true);
        Object innerObject = getMbidField.get(ttNativeAd);
        // getDeclaredMethod finds only methods declared on the inner object's own class, not
        // inherited ones; if the field held null, this call throws a NullPointerException.
        Method method = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast assumes a JSONObject return value; any other type throws ClassCastException.
        JSONObject result  = (JSONObject)method.invoke(innerObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    @Override
    public void destroy() {

        long startTime = System.currentTimeMillis();
        // The ad is freed before the superclass teardown; it is skipped when no load succeeded.
        if (ttNativeAd != null) {
            ttNativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805124l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
