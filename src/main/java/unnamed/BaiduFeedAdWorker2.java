/*
 * Loads a Baidu feed ad for one placement and fits it into the shared ad-loader lifecycle. The
 * constructor binds a BaiduNativeManager to the position id, and loadAfterInit sends the request.
 * Its callback does one of two things: it keeps the first returned NativeResponse and wraps it as
 * nativeAdData, or it records a failure and hands over to the next source through loadNext. Later
 * calls use that stored response. createAdObject reads a field from it, doShow renders it and
 * reports a bidding win once it is shown, and biddingECPMLoss reports a lost auction.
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

/**
 * 百度信息流
 */
public class BaiduFeedAdWorker2 extends BaiduAdLoader {
    /**
     * Created once per worker with the placement's position id, so every request from this worker
     * targets that single placement.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. The null checks in biddingECPMLoss
     * and onAdShowed cover a loss or show that happens without a successful load.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
long m = System.currentTimeMillis();
try {
        return super.isSupportCalculateECPM();
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }

    public BaiduFeedAdWorker2(Context context, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String innerId) {
        super(context, loader, positionConfigItem, adListener, adWorkerParams, innerId);
        // positionId is read only after super() has run, so it holds whatever value the superclass
        // constructor set.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
long m = System.currentTimeMillis();
try {
        return AdSourceType.FEED;
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }


    @Override
    protected void loadAfterInit() {
long m = System.currentTimeMillis();
try {
        RequestParameters.Builder builder = buildBaiduRequest();
        RequestParameters requestParameters = builder.build();
        // The app sid is set on the manager before loadFeedAd, so the request carries the globally
        // configured Baidu id rather than a per-worker one.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> loadedAds) {
long m = System.currentTimeMillis();
try {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failure. It is recorded and loading moves
                // to the next source, rather than leaving the worker with no ad and no callback.
                if (loadedAds == null || loadedAds.size() == 0){
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is kept. If three ads arrive, index 0 becomes the
                // worker's ad and the other two are dropped.
                nativeResponse = loadedAds.get(0);
                // In bidding mode the price comes from the ad's own ECPM level string, parsed by
                // the base class, so the auction can compare this source with others.
                if (isBidding()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a show started from inside
                // that callback already has the wrapped ad.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803809L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
            }

            @Override
            public void onNativeFail(int i, String s) {
long m = System.currentTimeMillis();
try {
                // The error code and the SDK message are joined into one string, which serves as
                // both the log text and the failure statistic.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803809L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
            }

            @Override
            public void onNoAd(int i, String s) {
long m = System.currentTimeMillis();
try {
                // No-fill follows the same path as a load error: it is logged, recorded as a
                // failure, and then the next source is tried.
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803809L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
            }

            @Override
            public void onVideoDownloadSuccess() {
long m = System.currentTimeMillis();
try {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803809L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
            }

            @Override
            public void onVideoDownloadFailed() {
long m = System.currentTimeMillis();
try {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803809L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
            }

            @Override
            public void onLpClosed() {
long m = System.currentTimeMillis();
try {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing the landing page is passed on to the caller as an ad close, when a
                // listener is present.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803809L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
            }
        });
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdsourceLoader) {
long m = System.currentTimeMillis();
try {
        // The base class does its own loss bookkeeping first. The Baidu-side loss report is sent
        // only when a response was actually loaded.
        super.biddingECPMLoss(winAdsourceLoader);
        if (nativeResponse != null) {
            String mCurrentState = getEcpmState();
            HashMap<String,Object> winInfo = buildStatisticsMap(winAdsourceLoader);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + mCurrentState + StringDecoder.decode(new byte[]{}, new byte[]{}) + winInfo.toString());
            // Sends the SDK the current ECPM state together with the winning loader's statistics
            // map.
            nativeResponse.biddingFail(mCurrentState, winInfo);
        }
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }

    @Override
    protected Object createAdObject() throws Throwable {
long m = System.currentTimeMillis();
try {
        // Returns the value of one named field of the stored response through reflection. Any
        // reflection error propagates as the declared Throwable.
        return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }

    @Override
    protected void doShow(Activity activity) {
long m = System.currentTimeMillis();
try {
        if (nativeAdData != null) {
            // The wrapper keeps the normal show callback flowing to adListener through
            // super.onAdShowed, and adds the bidding win report after it.
            nativeAdData.setListener(new AdShowListenerWrapper(adListener,null) {
                @Override
                public void onAdShowed() {
long m = System.currentTimeMillis();
try {
                    super.onAdShowed();
                    // The win is reported at show time rather than at load time, and only in
                    // bidding mode. It reuses the same ECPM level that set the price when the ad
                    // loaded.
                    if (isBidding() && nativeResponse != null) {
                        LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
                }
            });
        }
        // The style is set before renderNativeView, and both run whether or not a show listener
        // was attached above.
        adStyle = 2;
        renderNativeView();
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803810L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }
}
