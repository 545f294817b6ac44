/*
 * Loads and shows a Baidu splash ad for one ad position, as one loader in a chain of ad sources.
 * loadAfterInit builds a request sized to the screen and creates the SplashAd with a listener that
 * maps SDK events onto adListener and the inherited failure and bidding helpers, then starts the
 * load. A cached ad records its eCPM when bidding and then signals onAdLoaded; a request or cache
 * failure records the failure and calls loadNext. splashAd exists only after loadAfterInit, so
 * doShow depends on a prior load, while bidding loss and destroy check it for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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

public class BaiduSplashLoader extends BaiduAdLoader {
    /**
     * Stays null until loadAfterInit runs; the listener callbacks, doShow, createAdObject,
     * biddingECPMLoss and destroy all read it.
     */
    private SplashAd splashAd;//开屏广告实例

    @Override
    public boolean isSupportCalculateECPM() {
        // Delegates only, so whether eCPM can be computed is decided by the parent loader.
        return super.isSupportCalculateECPM();
    }

    public BaiduSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params,sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        // Height and width are the screen size in dp from the current configuration, not pixels;
        // the three extras are key-value pairs built from decoded strings.
        RequestParameters.Builder builder = buildBaiduRequest()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The callbacks below read splashAd, so they rely on this assignment having finished
        // before the SDK fires them.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {

            /**
             * 开屏广告获取成功
             */
            @Override
            public void onADLoaded() {
            }

            /**
             * 开屏广告请求失败{@link SplashAd#load}
             */
            @Override
            public void onAdFailed(String arg0) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arg0);
                // Records the SDK's error text as the failure reason, then loadNext moves the
                // request on to the next ad source instead of ending here.
                loadFailStat(arg0);
                loadNext();
            }

            /**
             * 开屏广告素材加载成功
             */
            @Override
            public void onAdCacheSuccess() {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode the SDK's eCPM level is parsed and stored as this source's price
                // before onAdLoaded, so listeners see the price when they are told the ad is
                // ready.
                if (isBidding()) {
                    double ec = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ec);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            /**
             * 开屏广告素材加载失败
             */
            @Override
            public void onAdCacheFailed() {
                // A cache failure follows the same path as a request failure, but with a fixed
                // reason because the SDK gives none.
                loadFailStat("splash ad cache failed");
                loadNext();
            }

            /**
             * 开屏广告展示时发生点击，打开落地页关闭时回调。
             */
            @Override
            public void onLpClosed() {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 开屏广告成功展示
             */
            @Override
            public void onAdPresent() {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // On display the SDK is told the bid succeeded, using the ad's own eCPM level
                    // as the price.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            /**
             * 开屏广告成功关闭
             */
            @Override
            public void onAdDismissed() {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            /**
             * 开屏广告点击
             */
            @Override
            public void onAdClick() {
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        splashAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        splashAd.load();
    }

    /**
     * 通过反射取出SDK内部持有的广告对象
     */
    @Override
    protected Object createAdObject() throws Throwable {
        // Reads one field of splashAd, casts it to the SDK type, and returns a field of that
        // object; both field names come from decoded strings, and any reflection failure
        // propagates as a Throwable.
        return ReflectUtils.reflect((com.baidu.mobads.sdk.internal.dn) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // Parent bookkeeping runs first; if no ad was ever created, nothing is reported to the
        // SDK.
        super.biddingECPMLoss(winner);
        if (splashAd != null) {
            String price = getEcpmState();
            // The statistics map is built from the winning loader and sent with this source's
            // price to biddingFail.
            HashMap<String, Object> map = buildStatisticsMap(winner);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            splashAd.biddingFail(price, map);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // With no container there is nowhere to attach the ad, so the method logs and toasts a
        // decoded message and returns without showing.
        if(params.getBannerContainer() == null){
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogWrapper.logError(AD_LOG_TAG, msg);
            debugToast(msg);
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The parent teardown runs first; the SDK ad is released only if a load created it.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
