/*
 * Loads a single Baidu feed ad for an interaction slot and shows it through the shared native
 * rendering path. The constructor binds a BaiduNativeManager to the position, and loadAfterInit
 * sets the app sid and requests ads. The load listener keeps the first response, records its ECPM
 * price when bidding, wraps it in a BaiduNativeAd and tells adListener; each failure path records
 * a stat and then calls loadNext. Later, doShow reports a bidding win when the ad is displayed,
 * and biddingECPMLoss reports a loss to the same response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduInteractionAd extends BaiduAdLoader{
    /**
     * Built once per loader from the context and positionId, so every loadAfterInit call reuses
     * the same manager for the same position.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. createAdObject, biddingECPMLoss and
     * doShow all read this shared state, and the last two skip Baidu reporting while it is null.
     */
    private NativeResponse nativeResponse;

    public BaiduInteractionAd(Context context, AdSource ader, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams,String unitId) {
        super(context, ader, position, adListener, adWorkerParams,unitId);
        // positionId is an inherited field, so this relies on the super constructor having set it
        // before this line runs.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long v = System.currentTimeMillis();
        try {
            // Adds no rule of its own and returns the base class answer unchanged.
            return super.isSupportCalculateECPM();
        } finally {
            long v1 = System.currentTimeMillis();
            long v2 = v1 - v;
            if(v2>1689759803812L){
                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        long v = System.currentTimeMillis();
        try {
            // A fresh request is built from the base class builder on each load, so any setting
            // changed between loads takes effect.
            RequestParameters requestParameters = buildBaiduRequest().build();
            // The app sid is read from the AdConfig singleton just before each load, so the
            // request carries whatever id is configured at that moment.
            baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
            baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    long v = System.currentTimeMillis();
                    try {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list is handled like a failure: the stat is recorded and
                        // the next source is tried. The return prevents list.get(0) from throwing
                        // on an empty list.
                        if (list == null || list.size() == 0) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            return;
                        }

                        // Only the first response is used; any further responses in the list are
                        // ignored.
                        nativeResponse = list.get(0);
                        // In bidding mode the price is parsed from the response's ECPM level
                        // string and stored before onAdLoaded fires, so anything reacting to the
                        // load already sees the price.
                        if (isBidding()) {
                            double price = parseEcpm(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(price);
                        }
                        // The wrapper goes into the inherited nativeAdData field. doShow later
                        // attaches its listener to it and renders it.
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    } finally {
                        long v1 = System.currentTimeMillis();
                        long v2 = v1 - v;
                        if(v2>1689759803811L){
                            System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNativeFail(int code, String msg) {
                    long v = System.currentTimeMillis();
                    try {
                        // The message is the code, a decoded separator and the SDK text, in that
                        // order, so logs and stats show the code first.
                        String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        // The failure stat is recorded before loadNext, so it is attributed to
                        // this source and not to the next one tried.
                        loadFailStat(errorMessage);
                        loadNext();
                    } finally {
                        long v1 = System.currentTimeMillis();
                        long v2 = v1 - v;
                        if(v2>1689759803811L){
                            System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNoAd(int code, String msg) {
                    long v = System.currentTimeMillis();
                    try {
                        // Same handling as onNativeFail: a no-ad result also moves on to the next
                        // source rather than ending the load.
                        String errorMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        loadFailStat(errorMessage);
                        loadNext();
                    } finally {
                        long v1 = System.currentTimeMillis();
                        long v2 = v1 - v;
                        if(v2>1689759803811L){
                            System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    long v = System.currentTimeMillis();
                    try {
                        // Video download results are only logged; they do not change load state or
                        // notify adListener.
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long v1 = System.currentTimeMillis();
                        long v2 = v1 - v;
                        if(v2>1689759803811L){
                            System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long v = System.currentTimeMillis();
                    try {
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long v1 = System.currentTimeMillis();
                        long v2 = v1 - v;
                        if(v2>1689759803811L){
                            System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                    long v = System.currentTimeMillis();
                    try {

                    } finally {
                        long v1 = System.currentTimeMillis();
                        long v2 = v1 - v;
                        if(v2>1689759803811L){
                            System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long v1 = System.currentTimeMillis();
            long v2 = v1 - v;
            if(v2>1689759803812L){
                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        // The result depends on nativeResponse having been stored by a successful onNativeLoad.
        // Any reflection failure reaches the caller through the declared Throwable.
        long v = System.currentTimeMillis();
        try {
            // Reads a private field of the native response by reflection.
            return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        } finally {
            long v1 = System.currentTimeMillis();
            long v2 = v1 - v;
            if(v2>1689759803812L){
                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader higherAd) {
        long v = System.currentTimeMillis();
        try {
            // The base loss handling runs first; the Baidu-specific report below is extra.
            super.biddingECPMLoss(higherAd);
            // With no loaded response there is nothing to notify, so only the base handling
            // applies.
            if (nativeResponse != null) {
                String status = getEcpmState();
                HashMap extInfo = buildStatisticsMap(higherAd);
                LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + extInfo.toString());
                // Sends the loss state from getEcpmState and the statistics built from the winning
                // higherAd, the same values logged just above.
                nativeResponse.biddingFail(status, extInfo);
            }
        } finally {
            long v1 = System.currentTimeMillis();
            long v2 = v1 - v;
            if(v2>1689759803812L){
                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long v = System.currentTimeMillis();
        try {
            // The show listener is attached only when ad data exists. renderNativeInteraction
            // below is still called either way.
            if (nativeAdData != null) {
                AdShowListenerWrapper showListenerWrapper = new AdShowListenerWrapper(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long v = System.currentTimeMillis();
                        try {
                            // Calling super first forwards the show event to adListener before the
                            // bidding win is reported.
                            super.onAdShowed();
                            // The outer instance is named explicitly because this code runs inside
                            // the anonymous wrapper subclass.
                            if (BaiduInteractionAd.this.isBidding() && nativeResponse != null) {
                                LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduInteractionAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                // Reports the win using the response's own ECPM level as the
                                // price, and only in bidding mode, so a non-bidding load never
                                // sends a win.
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        } finally {
                            long v1 = System.currentTimeMillis();
                            long v2 = v1 - v;
                            if(v2>1689759803811L){
                                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                };
                nativeAdData.setListener(showListenerWrapper);
            }

            // Rendering is handed to the inherited renderNativeInteraction, which works from the
            // shown activity.
            renderNativeInteraction(activity);
        }finally {
            long v1 = System.currentTimeMillis();
            long v2 = v1 - v;
            if(v2>1689759803812L){
                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long v = System.currentTimeMillis();
        try {
            // A fixed constant, so this loader always reports itself as the interaction ad type.
            return AdSourceType.INTERACTION;
        } finally {
            long v1 = System.currentTimeMillis();
            long v2 = v1 - v;
            if(v2>1689759803812L){
                System.out.println(v2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
