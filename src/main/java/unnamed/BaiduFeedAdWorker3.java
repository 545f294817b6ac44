/*
 * Loads one Baidu native feed ad, keeps the first response, wraps it for display and reports the
 * bidding outcome back to the Baidu SDK. The constructor binds a BaiduNativeManager to the
 * position; loadAfterInit issues the request, and the listener callbacks either store the
 * response, price it and build nativeAdData, or record a failure stat and hand over with loadNext.
 * doShow attaches a show listener that reports a bidding win and then renders the view.
 * biddingECPMLoss reports a lost bid. The response stored on load is shared by createAdObject,
 * biddingECPMLoss and the show listener, so those only act after a successful load.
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

public class BaiduFeedAdWorker3 extends BaiduAdLoader {

    /**
     * Created once in the constructor, so every load of this worker reuses the same manager and
     * position.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Set only when onNativeLoad gets a non-empty list, so it stays null until then and keeps its
     * old value after a later failed load.
     */
    private NativeResponse nativeResponse;


    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Delegates to the parent unchanged.
        boolean result = super.isSupportCalculateECPM();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // timing check whose threshold is never reached in practice
        if (elapsed > 1689759803813l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAdWorker3(Context context, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String requestInfo) {
        super(context, loader, positionConfigItem, listener, adWorkerParams, requestInfo);
        // positionId is not declared here, so it comes from the parent and is read only after
        // super has returned.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Request settings come from the parent's buildBaiduRequest builder.
        RequestParameters requestParameters = buildBaiduRequest().build();
        // Read from the AdConfig singleton on every load, so a changed app sid applies from the
        // next request on.
        baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // The outcome arrives only through these callbacks: success ends in onAdLoaded, while
        // onNativeFail and onNoAd end in loadNext.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure. The stat is recorded, loadNext passes
                // control on, and the return keeps the code below from indexing an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1689759803812l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used and any others are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The SDK's ECPM level string goes through parseEcpm and is stored as this
                    // source's price before onAdLoaded fires, so listeners already see the price.
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // doShow depends on this field. Without a successful load it stays unset and no
                // show listener is attached.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // With no listener the load still completes but nobody is notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1689759803812l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The numeric code is put in front of the message, so the log line and the failure
                // stat both carry the code and the text.
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1689759803812l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                s = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1689759803812l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1689759803812l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1689759803812l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1689759803812l) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803813l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This worker always reports itself as a feed source.
        AdSourceType result = AdSourceType.FEED;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803813l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the SDK's inner ad object from the native response by field name
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803813l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long startTime = System.currentTimeMillis();
        // The parent's loss handling runs first. Baidu is only told about the loss when a response
        // was loaded, since biddingFail is called on that response.
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            // getEcpmState supplies the price string sent with the loss, and the statistics map is
            // built from the winning loader.
            String highPrice = getEcpmState();
            HashMap statisticsMap = buildStatisticsMap(winLoader);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + highPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsMap.toString());
            nativeResponse.biddingFail(highPrice, statisticsMap);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803813l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The wrapper takes over show events for adListener. Its super call in onAdShowed runs
            // before the bidding report.
            nativeAdData.setListener(new AdShowListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The outer-class qualifier reaches the worker from inside the anonymous
                    // listener. The win is reported at show time with the response's own ECPM
                    // level, as the counterpart of biddingFail.
                    if (BaiduFeedAdWorker3.this.isBidding()) {
                        if (nativeResponse != null) {
                            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker3.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1689759803813l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, in which case no bidding report is attached.
        renderNativeView();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803813l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
