/*
 * Loads a Baidu feed ad through BaiduNativeManager and adapts it to the shared ad-loader base
 * class. loadAfterInit sends a request sized to the app screen width. Its listener keeps the first
 * NativeResponse, sets the bidding price when bidding, wraps the response in BaiduNativeAd2 and
 * notifies adListener. Each failure callback records loadFailStat and calls loadNext. doShow later
 * installs a show listener on the wrapped ad and calls renderNativeView; the listener reports a
 * bidding win once the ad shows, while biddingECPMLoss reports a loss. nativeResponse is the state
 * these steps share, and the bidding paths check it for null first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 *  百度信息流广告
 */
public class BaiduFeedAd extends BaiduAdLoader {

    /**
     * Built once in the constructor and reused by every loadAfterInit call on this loader.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list. After that it holds the first
     * response, which createAdObject, biddingECPMLoss and the show listener in doShow all read.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long time1 = System.currentTimeMillis();
        boolean b = super.isSupportCalculateECPM();
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    public BaiduFeedAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adunitId) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, adunitId);
        // positionId is read only after the super constructor has run, so the manager gets
        // whatever value the base class assigned.
        nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long time1 = System.currentTimeMillis();
        // The height is the width divided by 1.7777778, a 16:9 box. For example, a width of 1080
        // gives 607.49…, which the int cast truncates to 607.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters.Builder builder = buildBaiduRequest()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777778f));
        RequestParameters requestParameters = builder.build();
        // The app sid is set on the manager right before each request, so a changed AdConfig value
        // is used by the next load.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long time1 = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failed load, taking the same loadFailStat
                // and loadNext path as onNativeFail and onNoAd. Returning here keeps
                // nativeResponse and nativeAdData untouched.
                if (list == null || list.size() == 0) {
                    String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(tip);
                    loadNext();
                    long time = System.currentTimeMillis() - time1;
                    if (time > 1689759803815L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The price is taken only when this loader is bidding. parseEcpm turns the
                    // SDK's eCPM level into the double stored as the current source price.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper is created before adListener.onAdLoaded, so it already exists when
                // the listener reacts. doShow later replaces its listener.
                nativeAdData = new BaiduNativeAd2(context, nativeResponse, adListener);
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                // Video material preloading starts right after the load and before onAdLoaded is
                // called. The cast assumes the SDK returned an XAdNativeResponse.
                xAdNativeResponse.preloadVideoMaterial();

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long time = System.currentTimeMillis() - time1;
                if (time > 1689759803815L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long time1 = System.currentTimeMillis();
                // The failure text joins the numeric code and the SDK message, and the same string
                // goes to the log and to loadFailStat.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long time = System.currentTimeMillis() - time1;
                if (time > 1689759803816L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long time1 = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long time = System.currentTimeMillis() - time1;
                if (time > 1689759803816L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long time1 = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - time1;
                if (time > 1689759803816L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long time1 = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - time1;
                if (time > 1689759803816L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long time1 = System.currentTimeMillis();
                // 落地页关闭回调
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long time = System.currentTimeMillis() - time1;
                if (time > 1689759803816L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long time1 = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (null != nativeResponse) {
            String mEcpmState = getEcpmState();
            HashMap<String, Object> extra = buildStatisticsMap(winner);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + mEcpmState + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra.toString());
            nativeResponse.biddingFail(mEcpmState, extra);
        }
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object createAdObject() throws Throwable {
        long time1 = System.currentTimeMillis();

        Object raw = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return raw;
    }

    @Override
    protected boolean isVideo() {
        long time1 = System.currentTimeMillis();
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity context) {
        long time1 = System.currentTimeMillis();
        // Showing needs the worker params and their banner container. Without them the show counts
        // as a failure, and control goes to loadFailStat and loadNext without rendering.
        if (params == null || params.getBannerContainer() == null) {
            String tip = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogWrapper.logError(AD_LOG_TAG, tip);
            loadFailStat(tip);
            loadNext();
            long time = System.currentTimeMillis() - time1;
            if (time > 1689759803816L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (nativeAdData != null) {
            // The wrapper forwards to adListener and adds bidding-win reporting. If nativeAdData
            // is null, no listener is installed, but renderNativeView is still called below.
            nativeAdData.setListener(new AdShowListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    long time1 = System.currentTimeMillis();
                    super.onAdShowed();
                    // The outer class is named explicitly, so isBidding is called on this loader.
                    // The win is reported only when bidding and a response exists, passing the
                    // same eCPM level that priced the bid.
                    if (BaiduFeedAd.this.isBidding() && null != nativeResponse) {

                        LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long time = System.currentTimeMillis() - time1;
                    if (time > 1689759803816L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time1 = System.currentTimeMillis();
        AdSourceType baiduFeed = AdSourceType.FEED;
        long time = System.currentTimeMillis() - time1;
        if (time > 1689759803816L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduFeed;
    }
}
