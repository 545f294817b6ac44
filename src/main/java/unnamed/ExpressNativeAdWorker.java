/*
 * Requests, renders and displays a single interstitial template ad through TTAdSdk. loadAd builds
 * a slot, asks for interaction express ads, keeps the first one, attaches download and interaction
 * listeners and renders it. A successful render reports loaded, while a load error, an empty
 * result or a failed render each hand over to loadNext. expressAd and interactionListener are
 * filled in by the load callback and later read by doShow, readMediaExtraInfo and destroy, so
 * those calls need a finished load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲插屏模板广告
 */
@Deprecated
public class ExpressNativeAdWorker extends CsjBiddingAdLoader {
    /**
     * The loaded ad; it is null until a load succeeds and again after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Style code from the position config; it selects the template height in computeExpressWidth.
     */
    private int adStyle;
    /**
     * Kept so doShow can attach the same callbacks again before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public ExpressNativeAdWorker(Context ctx,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem posItem,
                                 IAdListener adListener,
                                 AdWorkerParams params,
                                 String reqId){
        super( ctx, adSource, posItem, adListener, params, reqId);
        adStyle = posItem.getAdStyle();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readMediaExtraInfo();
    }

    @Override
    protected String getBidToken() {
        // Builds the slot the same way loadAd does and asks the SDK manager for a bidding token
        // for it.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,2);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createTtAdNative();
        // Results arrive asynchronously through this listener, and each failure path falls back to
        // the next source.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogWrapper.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadFailStat(code+StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure, so the next source is tried without
                // rendering anything.
                if(ads == null || ads.size() == 0){
                    loadNext();
                    return;
                }
                // Only one ad is used, matching setAdCount(1) in buildAdSlot.
                expressAd = ads.get(0);
                // Statistics ids come from the ad's media extra info as soon as it arrives.
                applyStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressNativeAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogWrapper.logError(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Loaded is reported only from onRenderSuccess, after rendering finishes, not when
                // the load callback fires.
                expressAd.render();
            }
        });
    }

    private AdSlot buildAdSlot(){
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, computeExpressWidth(350))
                .setImageAcceptedSize(640, 320);
        // With bid markup present the slot carries it through withBid; otherwise it stays a plain
        // request.
        if(!TextUtils.isEmpty(admMarkup)){
            builder.withBid(admMarkup);
        }
        applyBiddingParams(builder);
        return builder.build();
    }

    // 按广告样式换算模板高度，未知样式返回 0
    private int computeExpressWidth(int standardWidthPx){
        if(adStyle == 52){
            return standardWidthPx;
        }else if(adStyle == 53){
            // Integer division runs first: 350/2 = 175, then 175*3 = 525.
            return  (standardWidthPx/2) * 3;
        }else if (adStyle == 54){
            // 350/3 truncates to 116, so the result is 232, not 233.
            return  (standardWidthPx/3) * 2;
        }
        return 0;
    }

    @Override
    protected void doShow(Activity ac) {
        // Nothing happens if no ad has loaded yet or no Activity is given.
        if(expressAd != null && ac != null){
            expressAd.setDownloadListener(new AdDownloadListener(this));
            // The download and interaction listeners are set again before showing.
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(ac);
        }
    }

    /**
     * Reads an object from a field of expressAd and calls a no-argument method on it, with both
     * names produced by StringDecoder. It needs expressAd to be loaded, and any reflection or cast
     * failure propagates as a Throwable.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable{
        Class<?> Callss = expressAd.getClass();
        Field f = Callss.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The field may be private, so access checks are turned off before it is read.
        f.setAccessible(true);
        Object TTNative = f.get(expressAd);
        Class<?> TTNativeCls = TTNative.getClass();
        Method m = TTNativeCls.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) m.invoke(TTNative);
    }

    @Override
    public void destroy() {
        // The superclass cleans up first, then the ad is released.
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();;
            // Clearing the reference makes later doShow calls do nothing.
            expressAd = null;
        }
    }
}
