/*
 * Wraps a Baidu rewarded video ad so the ad loader framework can use it as a full-video source.
 * loadAfterInit builds the Baidu ad object, stores it in rewardVideoAd and starts loading. The
 * anonymous listener then turns Baidu callbacks into IAdListener events, records failure
 * statistics and moves on to the next source through loadNext. doShow, createAdObject and the
 * bidding methods all read that stored object later, so loadAfterInit must run first. In bidding
 * mode the price comes from the ad's ECPM level, which is reported back to Baidu as a win when the
 * ad is shown or as a loss when another loader wins.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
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

public class BaiduFullVideoAd extends BaiduAdLoader { 
	
	
	/**
	 * 一次广告请求对应的对象
	 */
	private RewardVideoAd rewardVideoAd;
	
	/**
	 * Returns the base class answer unchanged; this subclass adds no ECPM rules of its own.
	 */
	@Override
	public boolean isSupportCalculateECPM(){
        long start = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689759803808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
	}
	
	/**
	 * All arguments go straight to BaiduAdLoader; no Baidu object is created until loadAfterInit
	 * runs.
	 */
	public BaiduFullVideoAd(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String key) {
        super(ctx, sourceConfig, adConfig, adListener, adWorkerParams, key);
	}
	
	/**
	 * Called by the base loader to start a request; each call creates a new RewardVideoAd that
	 * replaces any earlier one, and configures it fully before load() sends the request.
	 */
	@Override
	protected  void loadAfterInit(){
        long start = System.currentTimeMillis();
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {
		
		// Load success is signalled here, after the video file has downloaded, rather than in
		// onAdLoaded, so adListener hears onAdLoaded only once the video is on hand.
		@Override
		public void onVideoDownloadSuccess() {
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (isBidding()) {
                // In bidding mode the ad's ECPM level string is parsed into a number and recorded
                // as this source's price before listeners are told the ad loaded.
                double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                setCurADSourceEcpmPrice(ecpm);
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		
		@Override
		public void onVideoDownloadFailed() {
            long start = System.currentTimeMillis();
            LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			// A failed video download counts as a load failure: statistics are recorded and
			// loadNext passes the request on to the next source, the same path as onAdFailed.
			loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
			loadNext();
            long elapsed  = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		
		@Override
		public void onRewardVerify(boolean rewardVerify) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803808L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		
		@Override
		public void onAdShow() {
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if(adListener != null) adListener.onAdShowed();//曝光
            
            // On exposure the ad's own ECPM level is sent to Baidu as the winning price, and the
            // same level is logged with the source type and position id.
            if(rewardVideoAd != null) {
                LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + rewardVideoAd.getECPMLevel());//获胜的ecpm
                rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());//获胜的ecpm
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		
		// Only logs; the loaded event for adListener waits for onVideoDownloadSuccess.
		@Override
		public void onAdLoaded() {
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		
		@Override
		public void onAdFailed(String message) {
            long start = System.currentTimeMillis();
            LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
            // The SDK's message is both logged and used as the failure reason, then loadNext falls
            // through to the next source.
            loadFailStat(message);
            loadNext();
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		
		// playScale is not forwarded; only the close event reaches adListener.
		@Override
		public void onAdClose(float playScale) {
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			if(adListener!=null)	adListener.onAdClosed();
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

		// Skipping is reported as onSkippedVideo; the float argument is dropped.
		@Override
        public void onAdSkip(float rewardVideo) {//用户跳过广告时触发
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (adListener != null) {
                adListener.onSkippedVideo();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803808L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
		// Full playback maps to onVideoFinish, a separate event from the skip reported in
		// onAdSkip.
		@Override
		public void playCompletion() {
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
			if(adListener != null) adListener.onVideoFinish(); 
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
        
        @Override
        public void onAdClick() {
            long start = System.currentTimeMillis();
            LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
            if(adListener != null) adListener.onAdClicked() ;//点击广告
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1689759803807L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
	};
        rewardVideoAd = new RewardVideoAd(context, positionId, listener , false);
        rewardVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // User id and extra data for the reward callback are attached here, both built by
        // base-class helpers.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        RequestParameters.Builder builder = buildBaiduRequest();
        // Request parameters from buildBaiduRequest are applied before load(), so the request is
        // sent with them.
        rewardVideoAd.setRequestParameters(builder.build());
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689759803808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Reaches into the SDK object by reflection: it reads one field of rewardVideoAd, then one
     * field of that value, and returns the result. Both field names come from StringDecoder. If a
     * field is missing or rewardVideoAd is null, the failure is thrown to the caller, as the
     * Throwable signature allows.
     */
    @Override
    protected Object createAdObject() throws Throwable{
        long start = System.currentTimeMillis();
        Object adData =  ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get()).field(StringDecoder.decode(new byte[] {}, new byte[] {})).get();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689759803808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adData;
    }

    /**
     * Runs the base loss handling first. Then, if an ad object exists, it logs and reports the
     * loss to Baidu with the ECPM state string from getEcpmState and a statistics map built from
     * the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerAd) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(winnerAd);
        if(rewardVideoAd != null) {
            String ecpm = getEcpmState();
            HashMap statisticsMap = buildStatisticsMap(winnerAd);
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId 
                    + StringDecoder.decode(new byte[] {}, new byte[] {})+ ecpm  + StringDecoder.decode(new byte[] {}, new byte[] {})+ statisticsMap.toString()
            );

            rewardVideoAd.biddingFail(ecpm, statisticsMap);  //竞价失败通知
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689759803808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Fixed to FULL_VIDEO for every instance, although the SDK class used is RewardVideoAd.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689759803808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return sourceType;
    }

	/**
	 * Shows the loaded ad and ignores the activity; rewardVideoAd must already be set by
	 * loadAfterInit, or the call throws a NullPointerException.
	 */
	@Override
	protected void doShow(Activity activity) {//activity参数对于百度激励视频来说是无用的
        long start = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1689759803808L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
