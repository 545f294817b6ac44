/*
 * Loads, shows and tears down a banner ad through the SDK's UnifiedBannerView, and reports each
 * stage to the ad listener and to the inherited load chain. loadAd needs a non-null activity.
 * Without one, it passes straight on to the next source. The anonymous SDK listener records price
 * and request id when an ad arrives, and the failed flag makes the first no-ad result advance the
 * chain only once. After a load, doShow attaches the view to the caller's container, and reportWin
 * and reportLoss pass bidding results back to the SDK. extractJsonInfo reads the loaded ad's JSON
 * by reflection and supplies getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.ViewLifecycleHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * The banner behaviour relies on state inherited from RewardVideoLoader, such as activity,
 * positionId, s2sBidInfo, requestEcpm, params and adListener.
 */
public class GdtBannerAdWorker extends RewardVideoLoader {

    /**
     * Built anew by each loadAd that has an activity and null before that. Most methods check it
     * for null, but extractJsonInfo and onADReceive assume it exists.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set by the first onNoAD, so repeated no-ad callbacks report, advance the chain and record
     * the failure once. Nothing in this class clears it.
     */
    private boolean failed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject result = extractJsonInfo();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public GdtBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adId) {
        super(ctx, adSource, positionConfigItem, adListener, params, adId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        try {
            return true;
        } finally {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1689759805165L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK view is built from an Activity, so without one the request counts as a failure.
        // The chain moves to the next source before the failure is recorded, and no view is
        // created.
        if (activity == null) {
            String message = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{});
            LogWrapper.logInfo(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            // Only debug configurations show the toast, which adds sceneAdId to the logged
            // message.
            if (AdConfig.getInstance().isDebug()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1689759805165L) {
                System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode());
                if (!failed) {
                    sendReportRequest("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                    failed = true;
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1689759805164L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                updateEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                fillPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1689759805164L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1689759805164L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1689759805164L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1689759805164L) {
                    System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                try {
                } finally {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1689759805164L) {
                        System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            }
        };
        // With no server-to-server bid info, the plain constructor is used. Otherwise the bid info
        // goes in the last argument, with null in the fourth.
        if (TextUtils.isEmpty(s2sBidInfo)) {
            bannerView = new UnifiedBannerView(activity, positionId, bannerADListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, bannerADListener, null, s2sBidInfo);
        }
        // A refresh interval of 0 turns off the SDK's automatic rotation, so one load yields one
        // ad whose stored price and id stay matched to what is shown.
        bannerView.setRefresh(0);
        // The outcome arrives later through the listener above, and loadAd returns without waiting
        // for it.
        bannerView.loadAD();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(this.requestEcpm);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // An Android view can have only one parent, and addView on a view that already has one
        // throws. The parent check therefore makes a second doShow call do nothing.
        if (bannerView != null && params != null && params.getBannerContainer() != null && bannerView.getParent() == null) { // parent验证防止复用View
            params.getBannerContainer().addView(bannerView);
            // Registers destroy with ViewLifecycleHelper for this container and view, so cleanup
            // can run from there as well as from a direct call.
            ViewLifecycleHelper.bindDestroy(params.getBannerContainer(), bannerView, this::destroy);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void reportLoss(String winMediaTag, int winPrice) {
        // Logs the source type, position, winner tag and winning price. It then passes the price
        // and tag to the SDK with 1 as the middle argument. Nothing happens when no view exists.
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            LogWrapper.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + winMediaTag + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + winPrice);
            //回传外部Loss竞胜报告
            bannerView.sendLossNotification(winPrice, 1, winMediaTag);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs before the SDK view is destroyed. The bannerView reference itself is
        // kept.
        super.destroy();
        LogWrapper.logInfo(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // Walks the SDK's private fields by reflection to reach the ad's JSON data
    protected JSONObject extractJsonInfo() throws Throwable {
        // Each step reads one named private field from the object before it. Some steps look it up
        // on the superclass, or two levels up, where the field is declared. A null at any step
        // throws NullPointerException at the next getClass call, and a field missing from the
        // SDK's internals makes the lookup fail.
        long startTime = System.currentTimeMillis();
        Object bannerDelegate = ReflectionUtil.getFieldValue(bannerView, bannerView.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adDelegate = ReflectionUtil.getFieldValue(bannerDelegate, bannerDelegate.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adManager = ReflectionUtil.getFieldValue(adDelegate, adDelegate.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adHolder = ReflectionUtil.getFieldValue(adManager, adManager.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adModel = ReflectionUtil.getFieldValue(adHolder, adHolder.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adData = ReflectionUtil.getFieldValue(adModel, adModel.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adContent = ReflectionUtil.getFieldValue(adData, adData.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adEntity = ReflectionUtil.getFieldValue(adContent, adContent.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adResult = ReflectionUtil.getFieldValue(adEntity, adEntity.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // The final value is cast straight to JSONObject, so any other type throws
        // ClassCastException.
        JSONObject result = (JSONObject) ReflectionUtil.getFieldValue(adResult, adResult.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759805165L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
