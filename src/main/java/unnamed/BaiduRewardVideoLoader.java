/*
 * Loads and shows a Baidu rewarded-video ad for one ad position, on top of the shared
 * BaiduAdLoader base. loadAfterInit creates a RewardVideoAd with an inline listener, configures it
 * and calls load(). The SDK then drives everything through that listener: shows, clicks, closes,
 * skips and rewards are forwarded to adListener, and load or download failures record a statistic
 * and pass control to the next source through loadNext. In bidding mode the loaded ad's eCPM
 * becomes this source's price, showing the ad reports a bidding win to the SDK, and
 * biddingECPMLoss reports a loss with a reason and statistics. The rewardVideoAd field is shared
 * by all of these, so loadAfterInit must run before doShow or createAdObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoLoader extends BaiduAdLoader {

    /**
     * Adds nothing of its own: it returns exactly what the base loader reports for eCPM
     * calculation support.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long onFunCursor_st = System.currentTimeMillis();
        boolean result;
        result =  super.isSupportCalculateECPM();
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
        return  result;
    }

    /**
     * Every argument goes straight to BaiduAdLoader; no SDK object is created here, only later in
     * loadAfterInit.
     */
    public BaiduRewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String buyerID) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,buyerID);
    }
     /**
      * Null until loadAfterInit assigns it. biddingECPMLoss and onAdShow check for null, while
      * doShow and createAdObject use it directly.
      */
     private RewardVideoAd rewardVideoAd;

    @Override
    protected void loadAfterInit() {
        long onFunCursor_st = System.currentTimeMillis();
        // The listener is an anonymous inner class, so each callback reads this loader's
        // adListener, positionId and rewardVideoAd at the time the SDK calls it.
        rewardVideoAd = new RewardVideoAd(context, positionId,new RewardVideoAd.RewardVideoAdListener(){
            @Override
            public void onAdShow() {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // adListener may be null, so every callback that forwards an event checks it first
                // and otherwise only logs.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The SDK is told this ad won, at its own eCPM level, when the ad is shown rather
                // than when it loads. The same level is logged first with the source type and
                // position id.
                if(rewardVideoAd != null){
                    LogWrapper.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+getSource().getSourceType()+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+positionId+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClick() {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdClose(float arg0) {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdFailed(String err) {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + err);
                loadFailStat(err);
                loadNext();
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadSuccess() {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onVideoDownloadFailed() {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logError(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                loadNext();
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void playCompletion() {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdLoaded() {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                // Only in bidding mode, the SDK's eCPM level is parsed to a double and stored as
                // this source's price. This happens before adListener.onAdLoaded, so the price is
                // already set when the listener reacts.
                if(isBidding()){
                    double ecpm =  parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onAdSkip(float arg0) {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long onFunCursor_st = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + rewardVerify);
                if (adListener != null) {
                    adListener.onRewardFinish();
                    if (rewardVerify) {
                        LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})));
                    }
                }
                long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
                if (onFunCursor_ctIn > 1689759803817l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
            }
        },false);
        // All setters run before load(), which is the last step, so the request goes out fully
        // configured with the app SID from the global AdConfig.
        rewardVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from the base loader's reward-callback helpers. They are
        // attached to the SDK object so they travel with the reward callback.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // The base loader supplies the request builder. It is built once here and attached before
        // loading.
        RequestParameters.Builder builder = buildBaiduRequest();
        RequestParameters requestParameters = builder.build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        long onFunCursor_st = System.currentTimeMillis();
        // The base class's loss handling always runs. The SDK is notified only if an ad object was
        // ever created.
        super.biddingECPMLoss(winnerAdLoader);
        if(rewardVideoAd != null){
            // The reason string comes from getEcpmState and the statistics map from
            // buildStatisticsMap with the winning loader. Both are logged and then passed to the
            // SDK's biddingFail.
            String loss_reason = getEcpmState();
            HashMap map  = buildStatisticsMap(winnerAdLoader);
            LogWrapper.logDebug(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+getSource().getSourceType()+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+positionId+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+loss_reason+com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})+map.toString());
            rewardVideoAd.biddingFail(loss_reason, map);
        }
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
    }

    // Reads the SDK's inner ad object through two reflected fields.
    @Override
    protected Object createAdObject() throws Throwable{
        long onFunCursor_st = System.currentTimeMillis();
        Object  result;
        // The first field is read from rewardVideoAd and the second from that result, and the
        // second value is returned. Any reflection failure, such as a missing field or a null at
        // the first step, propagates to the caller as a Throwable.
        result =  ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})).get();
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
        return  result;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long onFunCursor_st = System.currentTimeMillis();
        AdSourceType  result;
        // Fixes this loader's category in the shared ad framework to reward video, whatever the
        // position config says.
        result =  AdSourceType.REWARD_VIDEO;
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
        return  result;
    }

    @Override
    protected boolean isVideo() {
        long onFunCursor_st = System.currentTimeMillis();
        boolean result;
        // Constant true, so the framework always treats this source as a video ad.
        result =  true;
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
        return  result;
    }

    @Override
    protected void doShow(Activity activity) {
        long onFunCursor_st = System.currentTimeMillis();
        // Displays the ad the SDK has already loaded. It relies on loadAfterInit having assigned
        // rewardVideoAd, since there is no null check here.
        rewardVideoAd.show();
        long onFunCursor_ctIn = System.currentTimeMillis() - onFunCursor_st;
        if (onFunCursor_ctIn > 1689759803818l) {System.out.println(onFunCursor_ctIn +  com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));}
    }
}
