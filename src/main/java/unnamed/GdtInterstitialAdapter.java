/*
 * Wraps the ad SDK's unified interstitial ad so the mediation layer can load and show it as a
 * full-screen video slot classed as a reward video. loadAd builds a listener, creates the ad with
 * or without server bid info, applies the mute option and starts the full-screen load. The
 * listener's callbacks then pass load, show, click, video-finish and close events to adListener,
 * or hand a failure to loadNext. The interstitialAd field is shared by every method. doShow,
 * reportWin, reportLoss and destroy skip their work while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdapter extends RewardVideoLoader {

    /**
     * Set only in loadAd, and it stays null if loadAd returned early for lack of an activity,
     * which the null checks in the other methods rely on.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdapter(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String uuid) {
        super(ctx, config, positionConfigItem, adListener, params, uuid);

    }

    @Override
    protected void loadAd() {
        // Without an activity the SDK ad cannot be built, so the request is treated as a failure:
        // it is logged, handed to loadNext, then recorded through loadFailStat, and a toast is
        // shown only in debug mode.
        if (activity == null) {
            String adError =  StringDecoder.decode(new byte[]{}, new byte[]{});
            LogWrapper.logInfo(AD_LOG_TAG, adError);
            loadNext();
            loadFailStat(adError);

            if (AdConfig.getInstance().isDebugMode()){
                Toast.makeText(context,  StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + adError, Toast.LENGTH_SHORT).show();
            }

            return;
        }
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADReceive() {
                LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are stored before loadSucceed and onAdLoaded, so anything
                // the listener does on load already sees the ECPM that isSupportCalculateECPM
                // promises.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                fillPlacementRequestId(interstitialAd.getExtraInfo());

                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Media events are hooked only once an ad has arrived, so no video callbacks are
                // logged before that.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long l) {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    }

                    @Override
                    public void onVideoStart() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onVideoPause() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is the only media event passed on to adListener; the
                        // other media callbacks are only logged.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ?  StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onVideoCached() {
                LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-fill is reported first, then loadNext is called before the failure is
                // recorded, with the stat text built from the error code followed by the message.
                sendReportRequest("", 0, 3);
                LogWrapper.logInfo(null,   StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdShowed();

                }

            }

            @Override
            public void onADClicked() {
                LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();

                }
            }

            @Override
            public void onADLeftApplication() {
            }

            /**
             * 关闭时同时回调奖励完成
             */
            @Override
            public void onADClosed() {
                LogWrapper.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // onRewardFinish is called unconditionally before onAdClosed, so the reward is
                    // granted on every close whether or not onVideoComplete came first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();

                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };

        // A null or empty s2sBidInfo takes the plain constructor; otherwise the bid info goes to
        // the bidding constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(s2sBidInfo)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, s2sBidInfo);
        }
        // The mute option is set on the freshly built ad before loadFullScreenAD starts the
        // request.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
    }

    private void applyVideoOption() {
        // 0 表示不设置静音，1 表示静音
        if (interstitialAd != null && mutedConfig != 0) {
            // Any non-zero value other than 1 explicitly unmutes: for example mutedConfig 2 gives
            // autoPlayMuted false, so both autoplay and the detail page are set to play with
            // sound.
            boolean autoPlayMuted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setDetailPageMuted(autoPlayMuted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportWin() {
        if (interstitialAd != null) {
            // Sends requestEcpm as the winning price; nothing is sent if loadAd never built the
            // ad.
            interstitialAd.sendWinNotification(requestEcpm);
        }
    }

    @Override
    protected void doShow(Activity activity){
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
    }


    @Override
    protected void reportLoss(String uuid, int lossPrice) {
        if (interstitialAd != null) {

            LogWrapper.logDebug(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + uuid +  StringDecoder.decode(new byte[]{}, new byte[]{}) + lossPrice);

            // Passes the price that beat this ad, a fixed reason code of 1, and the uuid given by
            // the caller.
            interstitialAd.sendLossNotification(lossPrice, 1, uuid);
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released; if loadAd never built
        // one, only the base cleanup runs.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Although the SDK object is an interstitial, it is classed as a reward video, in line
        // with isVideo returning true and onADClosed granting a reward.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfoJson();
    }

    // 通过反射逐层读取 SDK 内部字段，取得广告原始 JSON 数据
    protected JSONObject getAdInfoJson() throws Throwable {
        // Each step reads one named private field from the object found in the step before. The
        // first lookup uses the class two levels above the ad's runtime class, and the last uses
        // the superclass of the raw-data object. A null anywhere along the chain, including
        // interstitialAd itself before loadAd, ends in an exception that propagates to the caller,
        // as the throws clause allows.
        Object adManager = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdData = ReflectionUtil.getFieldValue(adManager, adManager.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerData = ReflectionUtil.getFieldValue(mAdData, mAdData.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mRawData = ReflectionUtil.getFieldValue(innerData, innerData.getClass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtil.getFieldValue(mRawData, mRawData.getClass().getSuperclass(),  StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
