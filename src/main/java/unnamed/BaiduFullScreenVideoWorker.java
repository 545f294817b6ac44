/*
 * Wraps a Baidu FullScreenVideoAd in the BaiduAdLoader lifecycle. loadAfterInit creates the ad
 * with a listener that passes SDK events on to adListener, then sets request data and starts the
 * load. On a successful video download in bidding mode, the ECPM level is parsed and stored before
 * onAdLoaded is reported. On show, that level is sent back as the winning price, and
 * biddingECPMLoss sends a fail state with statistics built from the winner. doShow and
 * createAdObject use the fullScreenVideoAd field without a null check, so loadAfterInit must run
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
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

public class BaiduFullScreenVideoWorker extends BaiduAdLoader {

    /**
     * Null until loadAfterInit assigns it. The anonymous listener reads this field through the
     * enclosing instance, so callbacks see the value current when they fire rather than a captured
     * copy.
     */
    private FullScreenVideoAd fullScreenVideoAd;
    /**
     * Only forwards its arguments to the base class. No SDK object is built here; that waits for
     * loadAfterInit, after the base class has finished its init.
     */
    public BaiduFullScreenVideoWorker(Context ctx, AdSource adSource , PositionConfigBean.PositionConfigItem positionConfigItem , IAdListener adListener , AdWorkerParams adWorkerParams , String sdkSupplier) {
        super(ctx ,adSource, positionConfigItem, adListener , adWorkerParams , sdkSupplier);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // positionId and context come from the base class. The final false is passed straight to
        // the SDK constructor and no other code here reads it.
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every callback that notifies adListener checks it for null first, so the worker
                // can run with no listener attached.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // 反馈bidding成功
                if(null != fullScreenVideoAd) {
                    LogWrapper.logDebug(AD_LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + fullScreenVideoAd.getECPMLevel()
                    );
                    // The raw ECPM level string goes back to the SDK unparsed. It is the same
                    // value that onVideoDownloadSuccess parsed into a double when bidding.
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{})+ s);
                // The failure is recorded for this source before loadNext hands the request to the
                // next loader. Neither SDK failure path calls adListener, so callers are not told
                // of the failure directly.
                loadFailStat(s);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode the SDK level string is turned into a double by parseEcpm. It is
                // stored as this source's price before onAdLoaded, so anything reacting to the
                // load can already read the price.
                if(isBidding()) {
                    double ecpmLevl = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmLevl);
                }
                // Loaded is reported here, after the video download, rather than in the SDK's
                // onAdLoaded, so listeners are only told once the video is ready to show.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK gives no reason for a download failure, so a fixed message is recorded
                // instead. The load then falls through to the next loader, as in onAdFailed.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) );
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1689759803810L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // The request parameters and app sid are set after construction but before load(), so the
        // request that load starts carries both. The sid comes from the shared AdConfig singleton
        // rather than from this position's config.
        fullScreenVideoAd.setRequestParameters(buildBaiduRequest().build());
        fullScreenVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        fullScreenVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759803811L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads one named private field from the SDK ad, then a second named field from that
        // result, to reach the inner ad object. A missing field or a null first step makes
        // ReflectUtils throw, and that error reaches the caller through throws Throwable.
        Object fullScreenVideoAdRealObj = ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object fullScreenVideoAdObj  = ReflectUtils.reflect(fullScreenVideoAdRealObj).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759803811L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fullScreenVideoAdObj;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        // The base class handles the loss first; the SDK is told afterwards.
        super.biddingECPMLoss(winner);
        //反馈bidfail
        if(null != fullScreenVideoAd) {
            // The state string and the raw HashMap both come from the base class. The map is built
            // from the winning loader so the SDK receives details about the winner.
            String biddingState = getEcpmState();
            HashMap supplyStatisticsMap = buildStatisticsMap(winner);
            LogWrapper.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + biddingState
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + supplyStatisticsMap.toString());
            // Sent only when the ad object exists. A loss reported before loadAfterInit does
            // nothing beyond the base-class handling.
            fullScreenVideoAd.biddingFail(biddingState, supplyStatisticsMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759803811L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Returns the base-class answer unchanged; this type adds no rule of its own.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759803811L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this worker as the full-screen video type for whatever reads getAdSourceType.
        AdSourceType baidufullscreen = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759803811L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baidufullscreen;
    }
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is unused because the SDK show() takes none. It needs
        // fullScreenVideoAd assigned, and the listener's onAdShow then reports the show and the
        // bidding success.
        fullScreenVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759803811L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
