/*
 * Wraps a KsAdSDK reward-video ad for the ad loader framework. loadAd defers getBidToken through
 * runWhenSdkReady; getBidToken then requests an ad, keeps the first one returned and reports
 * either the load or a failure. doShow attaches an interaction listener that forwards click, play,
 * reward and close events to adListener, then starts an AdActionControl monitor under monitorKey
 * just before showing. That monitor is stopped when playback starts or fails, and the stop result
 * at start is recorded as whether the show came with a view exposure. doShow does nothing unless a
 * load has succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 快手激励视频广告加载器
 */
public class KsRewardVideoWorker extends KsBiddingAdLoader {
    /**
     * Holds the single ad kept from the last successful load and stays null until then; doShow and
     * getAdvertisersInformation both read it.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Built once per instance, so the startMonitor call in doShow and the stopMonitor calls in the
     * play callbacks use the same key.
     */
    private String monitorKey;
    /**
     * Passed to startMonitor together with monitorKey and filled with one entry in the
     * constructor.
     */
    private ArrayList<String> monitorIds;
    public KsRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String adTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adTag);
        //监控id由固定前缀、广告位类型和hashcode组成，可以区分哪些监控id是同一个广告位下的
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求快手激励视频广告
     */
    private void getBidToken() {
        // The request is built from createSceneBuilder, and results arrive asynchronously through
        // this listener. Each failure path calls loadNext and then records the failure with
        // loadFailStat.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are joined into one string for both the error log and
                // the failure statistic.
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            // Nothing is done here, because the ad is taken from onRewardVideoAdLoad.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                //don't to do any
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is kept. A null list, an empty list or a null first element
                // counts as a load failure. For example, a list of three ads keeps index 0 and
                // ignores the other two.
                if(null != list && list.size()>0 && null != list.get(0)) {
                    rewardVideoAd = list.get(0);
                    // Passes the ad's media extra info to setPlacementRequestIdFromMap before the
                    // listener hears about the load.
                    setPlacementRequestIdFromMap(rewardVideoAd.getMediaExtraInfo());
                    if(null != adListener) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        // The request is not sent at once; getBidToken is handed to runWhenSdkReady instead.
        runWhenSdkReady(this::getBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports to the framework that this source supports eCPM calculation.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded ad that still reports isAdEnable and a non-null activity. If any
        // of these checks fails, nothing is shown, no monitor starts and no listener is called.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        //记录本次行为是不是重复点击，用于统计
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }
                @Override
                public void onPageDismiss() {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        //记录本次行为是不是重复点击，用于统计
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // A play error ends the monitor and ignores its result, then records the
                    // failure statistic and notifies the listener.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    showFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                    // notifyShowFailed chooses between the detailed and the plain failure
                    // callback.
                    notifyShowFailed(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //视频开始播放，停止监控并记录是否伴随视图曝光
                    boolean startWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(startWithView);
                    //这里返回是否广告资源号一致，由此确定是不是重复资源
                    boolean resId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(resId);
                    if (null != adListener) {
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (null != adListener) {
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int b) {
                    //无需处理
                }

                @Override
                public void onExtraRewardVerify(int i) {
                    LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only the value 1 counts as an extra reward. Any other value, such as 0, is
                    // only logged as a warning.
                    if(1 == i) {
                        //额外奖励只能通过IAdListener2回调
                        if (null != adListener && (adListener instanceof IAdListener2)) {
                            ((IAdListener2) adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    } else {
                        LogWrapper.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The video plays in portrait orientation because showLandscape is set to false.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // A mutedConfig of 0 leaves the SDK's default sound setting, 1 turns sound off, and
            // any other nonzero value turns it on. For example, 2 gives setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            //开始监控本次展示，使用监控key作为唯一值，并把监控id加入监控列表
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            // The monitor is started before this call, so stopMonitor in onVideoPlayStart or
            // onVideoPlayError finds an active monitor for monitorKey.
            rewardVideoAd.showRewardVideoAd(activity, config);
        }
    }

    /**
     * 通知激励广告展示失败
     */
    protected void notifyShowFailed(int errCode, String msg) {
        if(null != adListener) {
            // IAdListener2 listeners receive an ErrorInfo carrying the code and message. A plain
            // IAdListener gets the no-argument onAdShowFailed and does not see those details.
            if(adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 获取广告数据类，当有需要取广告厂商输出参数时可用于转型使用
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the SDK ad object by reflection and casts its value to AdInfo.
        // A missing field or a value of another type throws, and the exception propagates through
        // the throws Throwable clause.
        Field adInfo = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lifts Java's access check so that get can read the field even if it is private.
        adInfo.setAccessible(true);
        return (AdInfo) adInfo.get(rewardVideoAd);
    }
}
