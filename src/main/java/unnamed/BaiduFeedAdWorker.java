package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

/**
 * Wraps the Baidu native feed manager as an ad loader: the constructor builds the manager,
 * loadAfterInit requests feed ads and keeps the first response, and the later hooks read that
 * stored response or report on it.
 */
public class BaiduFeedAdWorker extends BaiduAdLoader {

    /**
     * Built once in the constructor for this worker's positionId and reused by every loadAfterInit
     * call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First ad of the most recent successful load; it stays null until onNativeLoad receives a
     * non-empty list, so biddingECPMLoss and the show callback check it for null before using it.
     */
    private NativeResponse nativeResponse;




    /**
     * Returns the superclass answer unchanged; the clock reads around it only decide whether the
     * elapsed milliseconds get printed.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();

        boolean isSupportCalcECPM = super.isSupportCalculateECPM();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed time is printed only when it exceeds this constant; the same pattern closes
        // every method here except the constructor.
        if (elapsed > 1689759803809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalcECPM;
    }

    /**
     * The manager is created only after the super call, using the inherited context and
     * positionId.
     */
    public BaiduFeedAdWorker(Context context, AdSource requester, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams,String tag) {
        super(context, requester, positionConfigItem, adListener, adWorkerParams,tag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();

        // Request parameters come from the superclass builder and are built fresh on each load.
        RequestParameters requestParameters = buildBaiduRequest().build();
        // The app SID is read from the global AdConfig singleton on every load, before loadFeedAd,
        // so the request uses the currently configured value.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());


        // The listener turns each SDK outcome into loader state: a usable ad becomes nativeAdData
        // plus an onAdLoaded call, while a null or empty list, a failure and a no-ad answer all
        // record a fail statistic and move on through loadNext.
        BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();

                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Null and empty lists count as failure; when two or more ads arrive, only index 0
                // is kept and the rest are dropped.
                if (list != null && list.size() != 0) {
                    nativeResponse = list.get(0);
                    if (isBidding()) {
                        // For bidding loads, the SDK's ECPM level is converted by parseEcpm and
                        // stored as this source's price.
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // this style carries video material, which is preloaded
                    if (nativeResponse.getStyleType() == 37) {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                         // Style 37 gets the BaiduNativeAd2 wrapper, which also takes the context,
                         // and every other style gets the simple wrapper; the cast on the next
                         // line assumes a response of this style is an XAdNativeResponse.
                         nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                        ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    } else {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                         nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                    }
                    // adListener may be null, so the loaded event is sent only when a listener
                    // exists.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1689759803808L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here keeps the success path from falling through to the failure
                    // statistic below.
                    return;
                }
                // Reached only for a null or empty list.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759803808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();

                // The error text joins the code, a decoded separator and the message, and that
                // same text goes both to the log and to loadFailStat.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759803808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: log, record the failure, then try the next
            // source.
            @Override
            public void onNoAd(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();

                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759803808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results only log; they neither fail the load nor report it as loaded.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();

                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759803808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same as the success case: logging only, with no effect on load state.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();

                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759803808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page only logs.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();

                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759803808L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // Starts the asynchronous request; results arrive through the listener above, which is
        // also where nativeResponse gets set.
        nativeManager.loadFeedAd(requestParameters, feedAdListener);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759803809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded nativeResponse; the field name is decoded at run time, and any reflection
     * failure propagates to the caller through the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // reads the SDK's internal ad object from the response by reflection
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759803809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adObject;
    }

    /**
     * Always reports FEED, whatever style was loaded.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();

        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759803809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }


    /**
     * Lets the superclass handle the loss first, then tells the Baidu SDK that its bid lost,
     * passing getEcpmState as the reason and the map that buildStatisticsMap builds from the other
     * loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader other) {
        long currentTimeMillis = System.currentTimeMillis();

        super.biddingECPMLoss(other);
        // With no loaded response there is nothing to report to the SDK.
        if (nativeResponse != null) {
            String reason = getEcpmState();
            HashMap otherAdInfo = buildStatisticsMap(other);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + otherAdInfo.toString());
            nativeResponse.biddingFail(reason, otherAdInfo);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759803809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Attaches the show listener before setting the style and rendering, so the show callback is
     * in place when rendering happens.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // Without nativeAdData no listener is attached, but the style is still set and
        // renderNativeView is still called.
        if (nativeAdData != null) {
            nativeAdData.setListener(new AdShowListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();

                    // Calling super first means the wrapped adListener hears about the show before
                    // the bidding report is sent.
                    super.onAdShowed();

                    // The win notice goes to the SDK only for bidding loads and only once the ad
                    // is actually shown, and it passes back the same ECPM level the response
                    // reported at load.
                    if (BaiduFeedAdWorker.this.isBidding()) {
                        if (nativeResponse != null) {
                            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1689759803809L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Assigned just before renderNativeView, which runs after the listener has been attached.
        adStyle = 2;
        renderNativeView();

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759803809L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
