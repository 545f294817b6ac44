/*
 * Wraps a Baidu express interstitial ad in the lifecycle of the inherited Baidu ad loader.
 * loadAfterInit creates the ad and registers a listener that turns SDK callbacks into adListener
 * events, failure statistics and fall-through to the next source, then starts the load. The
 * expressAd field links the steps: the listener, doShow, biddingECPMLoss and createAdObject all
 * read it, so loadAfterInit has to run first. Load success is reported from the video-download
 * callback rather than from onADLoaded, and in bidding mode the price is recorded before the
 * loaded event fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

public class BaseSplashAdWorker extends BaiduAdLoader {
    /**
     * Null until loadAfterInit runs; each later call replaces it with a new ad instance, and the
     * old one is no longer referenced here.
     */
    private ExpressInterstitialAd expressAd;

    /**
     * Adds no logic of its own and returns the superclass's answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long elapsed; long start = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return supportCalculateECPM;
    }

    /**
     * Passes every argument straight to the superclass and does no setup of its own, so expressAd
     * stays null after construction.
     */
    public BaseSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String type) {
        super(context, adSource, adPositionConfigItem, adWorkerListener, adWorkerParams, type);

    }

    /**
     * application and positionId are inherited fields. The listener and the request parameters are
     * both set before load() is called, so callbacks have a target as soon as loading starts.
     */
    @Override
    protected void loadAfterInit() {
        long elapsed; long start = System.currentTimeMillis();
        expressAd = new ExpressInterstitialAd(application, positionId);
        // The Baidu app sid comes from the shared AdConfig singleton, not from the constructor
        // arguments.
        expressAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // Only logs. A successful load is announced to adListener in onVideoDownloadSuccess,
            // not here.
            @Override
            public void onADLoaded() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Records the failure code and message through loadFailStat, then calls loadNext to
            // hand the slot to the next source. onNoAd takes the same path.
            @Override
            public void onAdFailed(int errorCode, String message) {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                loadFailStat(errorCode, message);
                loadNext();
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                loadFailStat(errorCode, message);
                loadNext();
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Exposure is forwarded to adListener as onAdShowed. If adListener is null, the event
            // is only logged.
            @Override
            public void onADExposed() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Uses the same -100 code that doShow reports when the ad is not ready, so both kinds
            // of show failure reach notifyShowFailed alike.
            @Override
            public void onADExposureFailed() {
                long elapsed; long start = System.currentTimeMillis();
                notifyShowFailed(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // This is the callback that reports a successful load. In bidding mode, the ECPM level
            // string from the SDK is parsed by parseEcpm and stored with setCurADSourceEcpmPrice
            // before onAdLoaded is called, so the price is already set when listeners learn of the
            // load.
            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long elapsed; long start = System.currentTimeMillis();
                if (isBidding()) {
                    double price = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    // If adListener is null, the ad still loads and its price is still set, but no
                    // loaded event is sent.
                    adListener.onAdLoaded();
                }
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // A cache failure is only logged: unlike onAdFailed and onNoAd, it does not call
            // loadFailStat or loadNext.
            @Override
            public void onAdCacheFailed() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            // Closing the ad is forwarded as onAdClosed. Closing the landing page, in onLpClosed
            // above, is only logged.
            @Override
            public void onAdClose() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClick() {
                long elapsed; long start = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });

        // The request parameters come from the inherited buildBaiduRequest builder and must be in
        // place before load() is called.
        expressAd.setRequestParameters(buildBaiduRequest().build());
        expressAd.load();
        if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reaches the SDK's internal ad object by reading one field of expressAd and then one field of
     * that field's value. It needs a loaded expressAd. Any failure in these reflected reads is
     * thrown to the caller through the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long elapsed; long start = System.currentTimeMillis();
        // Reads the SDK's internal ad object through two nested reflected fields
        ReflectUtils reflectOuter = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[] {}, new byte[] {}));
        ReflectUtils reflectInner = ReflectUtils.reflect((Object) reflectOuter.get()).field(StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object adObject = reflectInner.get();
        if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adObject;
    }

    /**
     * The superclass handling runs first. The SDK is told about the lost bid only when an ad
     * exists: the reason comes from getEcpmState and the data map from
     * buildStatisticsMap(winnerInfo), which is also written to the debug log.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerInfo) {
        long elapsed; long start = System.currentTimeMillis();
        super.biddingECPMLoss(winnerInfo);
        if (expressAd != null) {
            String reason = getEcpmState();
            HashMap data = buildStatisticsMap(winnerInfo);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + reason + StringDecoder.decode(new byte[] {}, new byte[] {}) + data.toString());
            expressAd.biddingFail(reason, data);
        }
        if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Shows the ad only when it exists and isReady reports true. Otherwise it calls
     * notifyShowFailed with -100 at once, with no retry and no new load.
     */
    @Override
    protected void doShow(Activity activity) {
        long elapsed; long start = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


    /**
     * Always reports INTERACTION, whatever the source or position config passed to the
     * constructor.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long elapsed; long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        if ((elapsed = System.currentTimeMillis() - start) > 1689759803807L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return type;
    }

}
