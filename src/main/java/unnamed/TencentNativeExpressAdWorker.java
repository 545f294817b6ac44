/*
 * Loads one Tencent native express ad sized to the banner container's content width, reports the
 * load result and bidding win or loss, and shows the ad centered inside that container. loadAd
 * builds a listener whose callbacks forward load, exposure, click and close events to adListener,
 * and fall back to loadNext on no fill or an empty result. The first loaded view is kept in
 * adView, which the bidding, show, destroy and info methods all read. doShow adds nothing until a
 * load has succeeded, because adView stays null until then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewAttachHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeExpressAdWorker extends RewardVideoLoader {
    /**
     * Holds the single view from the latest successful load; it stays null until onADLoaded
     * receives a non-empty list.
     */
    private NativeExpressADView adView;

    public TencentNativeExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkAdSourcePriority) {
        super(ctx, adSource, positionConfigItem, adListener, params, sdkAdSourcePriority);
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                sendReportRequest("",0,3);

                // On no fill, control moves to the next source first, then the error code and
                // message are joined into one failure reason.
                loadNext();
                loadFailStat(error.getErrorCode()+ StringDecoder.decode(new byte[]{},new byte[]{})+error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                // Only the first view is kept, matching the single ad asked for by loadAD(1); a
                // null or empty list is handled like no fill and moves to the next source.
                if(list!=null && !list.isEmpty()){
                    adView = list.get(0);
                    AdData adData = adView.getBoundData();
                    if(adData!=null){
                        // ECPM and its level come from the bound data; when no data is bound the
                        // price update is skipped.
                        updateEcpmPrice(adData.getECPM(),adData.getECPMLevel());
                    }
                    fillPlacementRequestId(adView.getExtraInfo());
                    // The flag is set before onAdLoaded is called, so it is already true when the
                    // listener runs.
                    loadSucceed = true;
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));

                if (adListener != null) {

                    adListener.onAdClosed();

                }

            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
                AdLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        };
        // Prefers the held activity and falls back to the application context when there is none.
        Context useContext = activity!=null?activity:application;

        // Width falls back to 320 dp when there is no container. For example, a 1080 px container
        // with 24 px padding on each side gives 1032 px, which px2dp turns into 344 dp at a
        // density of 3.
        int adAndroidWidthDp = 320;
        if(params!=null && params.getBannerContainer()!=null){
            ViewGroup adContainer = params.getBannerContainer();
            int adContainerPaddingLeft = adContainer.getPaddingLeft();
            int adContainerPaddingRight = adContainer.getPaddingRight();
            int expectedWidth = adContainer.getWidth() - adContainerPaddingLeft -adContainerPaddingRight;
            // A container that has not been laid out yet reports width 0, so the 320 dp default is
            // kept.
            if(expectedWidth>0){
                adAndroidWidthDp = SizeUtils.px2dp(expectedWidth);
            }
        }

        NativeExpressAD nativeExpressAD =null;
        // The overload taking s2sBidInfo is used only when bid info is present. Both paths let the
        // SDK choose the height through AUTO_HEIGHT.
        if(TextUtils.isEmpty(s2sBidInfo)){
            nativeExpressAD = new NativeExpressAD(useContext, new ADSize(adAndroidWidthDp, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            nativeExpressAD =new NativeExpressAD(useContext, new ADSize(adAndroidWidthDp, ADSize.AUTO_HEIGHT),
                    positionId, nativeExpressADListener,s2sBidInfo);
        }
        /**
         setAutoPlayPolicy 声明视频播放的行为偏好
         WIFI // 在 Wi-Fi 网络下开启自动播放
         ALWAYS // 无论哪种网络都开启自动播放
         NEVER // 无论哪种网络都不开启自动播放
         **/
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true).build();
        // Video plays automatically only on Wi-Fi and always starts muted.
        nativeExpressAD.setVideoOption(videoOption);
        /**
         * 请求1条广告，结果通过监听器的 onADLoaded / onNoAD 返回
         */
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void reportWin() {
        if(adView!=null){
            // The win notice carries requestEcpm and is only sent once an ad has loaded.
            adView.sendWinNotification(this.requestEcpm);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return getAdInfoJson();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportLoss(String lossReason, int lossPrice) {
        if(adView!=null){
            AdLogger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType() +StringDecoder.decode(new byte[]{},new byte[]{}) +positionId+StringDecoder.decode(new byte[]{},new byte[]{})+lossReason+StringDecoder.decode(new byte[]{},new byte[]{})+lossPrice);
            // The loss notice carries the winning price and the reason, and is skipped when
            // nothing was loaded.
            adView.sendLossNotification(lossPrice,1, lossReason);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // The parent check stops a repeated doShow from adding the same view twice. Without a
        // banner container, nothing is shown.
        if (adView != null && adView.getParent()==null) {
            if(params!=null && params.getBannerContainer()!=null){
                ViewGroup adContainer = params.getBannerContainer();
                adView.render();
                FrameLayout.LayoutParams adContainerParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The wrapper spans the container's width and wraps its content height. The ad
                // view sits centered inside it at its own size.
                FrameLayout wrapper= new FrameLayout(activity);
                adContainerParams.gravity = Gravity.CENTER;
                adContainer.addView(wrapper,adContainerParams);

                // This local params shadows the params field for the rest of the block.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                wrapper.addView(adView, params);
                // The wrapper and ad view are handed to AdViewAttachHelper with destroyView as the
                // release action.
                AdViewAttachHelper.bindRelease(wrapper, adView, ()->{
                    destroyView();
                });
            }
        }
    }
    /**
     * Does nothing when no ad was loaded. The field still references the view after destroy.
     */
    private void destroyView(){
        if(adView!=null){
            adView.destroy();
        }
    }

    /**
     * 通过反射获取广告的基本信息
     */
    protected JSONObject getAdInfoJson() throws Throwable{
        // Walks three nested private fields of the ad view by reflection. If any field is absent,
        // the error propagates out through getAdvertisersInformation.
        Object configItem = ReflectionUtil.getFieldValue(adView,adView.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object playRequestInfo = ReflectionUtil.getFieldValue(configItem,configItem.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object generalADLoaderConfig = ReflectionUtil.getFieldValue(playRequestInfo,playRequestInfo.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last field is looked up on the superclass of the loader config object, and its value
        // is cast to JSONObject.
        JSONObject adObj = (JSONObject) ReflectionUtil.getFieldValue(generalADLoaderConfig,generalADLoaderConfig.getClass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        return adObj;
    }
}
