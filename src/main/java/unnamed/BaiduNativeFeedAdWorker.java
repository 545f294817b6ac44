/*
 * Loads one Baidu native feed ad for a configured position and adapts it to the ad-core loader
 * flow. The constructor binds a BaiduNativeManager to positionId, and loadAfterInit builds a
 * request, sized to the banner container's width when known. Its listener either keeps the first
 * response, wraps it as nativeAdData and calls onAdLoaded, or records a failure and passes control
 * to the next loader through loadNext. nativeResponse is shared state that createAdObject,
 * biddingECPMLoss and the show listener installed by doShow all read, so they act on an ad only
 * after a load has succeeded. In bidding mode the response's eCPM level sets this source's price
 * and is later reported to the SDK as a loss or, once shown, as a win.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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

public class BaiduNativeFeedAdWorker extends BaiduAdLoader {
    /**
     * Holds the first response from the last successful load and stays null until onNativeLoad
     * gets a non-empty list.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per worker and reused for every load request.
     */
    private BaiduNativeManager baiduNativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        // Delegates unchanged to BaiduAdLoader; the override only adds the timing wrapper.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return super.isSupportCalculateECPM();
        } finally {
            // Runs on return and on exception alike, and prints the elapsed time only when it
            // exceeds the fixed limit. The same wrapper surrounds every method and callback below.
            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
            if (exitMaybe > 1689759803820L) {
                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public BaiduNativeFeedAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem mPositionConfigItem,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String sid) {
        super(ctx, source, mPositionConfigItem, adListener, adWorkerParams, sid);
        // Runs after super because it reads positionId, which the superclass constructor sets up.
        baiduNativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            RequestParameters.Builder builder = buildBaiduRequest();
            ViewGroup adContainer = null;
            // Width stays 0 when params or the container is null, or when the container has not
            // been laid out yet, and the request then keeps the builder's default width. For
            // example, a container 1080 pixels wide requests width 1080.
            int width = 0;
            if (null != params) {
                adContainer = params.getBannerContainer();
                if (null != adContainer) {
                    width = adContainer.getWidth();
                }
            }
            if (width > 0) {
                builder.setWidth(width);
            }

            // The app sid is read from the global AdConfig before every load, so a changed sid
            // takes effect on the next request.
            baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
            baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

                @Override
                public void onNativeLoad(List<NativeResponse> arg0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        // A null or empty list is treated like onNativeFail: the failure is
                        // recorded and the waterfall moves on, while nativeResponse keeps whatever
                        // it held before.
                        if (arg0 == null || arg0.size() == 0) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            return;
                        }
                        // Only the first response is used and any others in the list are ignored.
                        nativeResponse = arg0.get(0);
                        if (isBidding()) {
                            // The SDK's eCPM level string is parsed into the price this source
                            // bids with, and it is set before onAdLoaded so listeners reacting to
                            // the load already see it.
                            double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        // style type 37 carries video material, which is preloaded here
                        if (nativeResponse.getStyleType() == 37) {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Unlike the simple wrapper, the video wrapper also takes the context.
                            // The later download result arrives in onVideoDownloadSuccess or
                            // onVideoDownloadFailed, and both of those only log.
                            nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                            ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                        } else {
                            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nativeAdData = new BaiduSimpleNativeAd(nativeResponse, adListener);
                        }
                        // adListener may be null; nativeAdData is stored either way, so doShow can
                        // still render the ad.
                        if (null != adListener) {
                            adListener.onAdLoaded();
                        }
                    } finally {
                        long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                        if (exitMaybe > 1689759803819L) {
                            System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNativeFail(int arg0, String arg1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // onNativeFail and onNoAd handle errors the same way. The code and message
                        // are joined into one string that is logged, recorded as the failure
                        // reason, and then followed by loadNext.
                        String loadFailMsg = arg0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg1;
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadFailMsg);
                        loadFailStat(loadFailMsg);
                        loadNext();
                    } finally {
                        long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                        if (exitMaybe > 1689759803819L) {
                            System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNoAd(int arg0, String arg1) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        String loadFailMsg = arg0 + StringDecoder.decode(new byte[]{}, new byte[]{}) + arg1;
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadFailMsg);
                        loadFailStat(loadFailMsg);
                        loadNext();
                    } finally {
                        long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                        if (exitMaybe > 1689759803819L) {
                            System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadSuccess() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        // The video download callbacks and onLpClosed only log and change no
                        // state.
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    } finally {
                        long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                        if (exitMaybe > 1689759803819L) {
                            System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                        if (exitMaybe > 1689759803819L) {
                            System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                        if (exitMaybe > 1689759803819L) {
                            System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
            if (exitMaybe > 1689759803820L) {
                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // reads the SDK's internal ad object by reflection
            return ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        } finally {
            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
            if (exitMaybe > 1689759803820L) {
                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader loserAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The superclass loss handling always runs first. The SDK loss report is sent only if
            // an ad was actually loaded.
            super.biddingECPMLoss(loserAdLoader);
            if (null != nativeResponse) {
                // The reason comes from getEcpmState and the extra statistics from
                // buildStatisticsMap for the loader passed in. Both are logged and then passed
                // unchanged to biddingFail.
                String reason = getEcpmState();
                HashMap extInfo = buildStatisticsMap(loserAdLoader);
                LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extInfo.toString());
                nativeResponse.biddingFail(reason, extInfo);
            }
        } finally {
            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
            if (exitMaybe > 1689759803820L) {
                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // If no ad has been loaded, no show listener is installed, yet renderNativeView still
            // runs.
            if (null != nativeAdData) {
                nativeAdData.setListener(new AdShowListenerWrapper(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        try {
                            // The show event reaches adListener through the wrapper first. The win
                            // is then reported to the SDK with the same eCPM level that priced the
                            // bid, but only in bidding mode and only when a response exists.
                            super.onAdShowed();
                            if (BaiduNativeFeedAdWorker.this.isBidding() && nativeResponse != null) {
                                LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        } finally {
                            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
                            if (exitMaybe > 1689759803819L) {
                                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
            // Rendering comes after the listener is attached, so a show event raised during
            // rendering already reaches the wrapper.
            renderNativeView();
        } finally {
            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
            if (exitMaybe > 1689759803820L) {
                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Always reports this loader as a feed source, whatever style type the loaded response
            // has.
            return AdSourceType.FEED;
        } finally {
            long exitMaybe = System.currentTimeMillis() - currentTimeMillis;
            if (exitMaybe > 1689759803820L) {
                System.out.println(exitMaybe + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
