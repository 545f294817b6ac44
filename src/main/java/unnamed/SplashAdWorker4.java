/*
 * Loads and shows a splash ad through the SplashAD SDK, adapting its callbacks to the shared
 * IAdListener and to the bidding and reporting hooks of the RewardVideoLoader base. loadAd builds
 * a callback listener, creates SplashAD with a 5000 timeout (adding s2sBidInfo when present) and
 * only fetches; onADLoaded records the price and sets adLoaded. doShow later draws the fetched ad
 * into the params banner container through showBannerAd. The adLoaded flag decides whether a later
 * onNoAD counts as a show failure or as a load failure that moves on to the next source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 腾讯开屏广告
 */
public class SplashAdWorker4 extends RewardVideoLoader {

    /**
     * Assigned in loadAd and null before that, so reportWin and reportLoss send nothing for a
     * worker that never started loading.
     */
    private SplashAD splashAd;
    /**
     * Guards onADTick so onVideoFinish reaches the listener at most once for this worker.
     */
    private boolean videoFinished;
    /**
     * Set only in onADLoaded; onNoAD reads it to tell a failure after a successful fetch from a
     * failure to fetch at all.
     */
    private boolean adLoaded;

    public SplashAdWorker4(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String configExtra) {
        super(ctx, adSource, positionConfigItem, adListener, params, configExtra);
    }

    /**
     * Always reports true.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportLoss(String ecmp, int ecmpLevel) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null){
            LogWrapper.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmp + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmpLevel);
            splashAd.sendLossNotification(ecmpLevel, 1,ecmp);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 竞胜时通知广告 SDK。
     */
    @Override
    protected void reportWin() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null){
            // requestEcpm comes from the base class and is sent as the winning price.
            splashAd.sendWinNotification(requestEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK calls these methods after fetchAdOnly and showAd; they share the worker's
        // fields, so the flags set here persist across callbacks.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805174L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Defaults of 500 and an empty message are used when the SDK passes a null error.
                int retCode = 500;
                String retMsg = "";
                if (adError != null) {
                    retCode = adError.getErrorCode();
                    retMsg = adError.getErrorMsg();
                }
                LogWrapper.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + retCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + retMsg);
                // Cleared on either path, so the base sees this source as not loaded.
                loadSucceed = false;
                // When the ad was already fetched, the error happened while showing: the show
                // failure goes to the listener and stats. Otherwise it is a load failure: a report
                // request with ("", 0, 3) is sent, the failure is logged to stats, and loadNext
                // hands off to the next source.
                if (adLoaded) {
                    notifyShowFailed(retCode, retMsg);
                    showFailStat(retCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + retMsg);
                } else {
                    sendReportRequest("", 0, 3);
                    loadFailStat(retCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + retMsg);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805174L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805175L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805175L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {
                long startTime = System.currentTimeMillis();
                // The tick value l counts down; the first tick at or below 900 is treated as the
                // end of the video. Example: ticks 3000, 2000, 1000, 850, 0 fire onVideoFinish
                // only at 850, because videoFinished then blocks the later tick.
                if (l <= 900 && adListener != null && !videoFinished) {
                    LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805175L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805175L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long l) {
                long startTime = System.currentTimeMillis();
                // splashAd is assigned before fetchAdOnly runs, so it is set by the time this
                // callback reads its price and level; the price is stored before listeners hear of
                // the load.
                updateEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                // Reads the extra info of the fetched ad to fill the placement request id before
                // onAdLoaded is raised.
                fillPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed>1689759805175L){
                    System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty covers both null and empty, so in either case the constructor without
        // a bid token is used.
        if (TextUtils.isEmpty(s2sBidInfo)) {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, getPositionId(), splashADListener, 5000, s2sBidInfo);
        }
        // Only fetches; nothing is drawn until showBannerAd calls showAd with a container.
        splashAd.fetchAdOnly(); //调用fetchAdOnly方法加载广告
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showBannerAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs non-null params and banner container, a non-null activity that is not
        // finishing, and, checked next, a container attached to a window.
        boolean canShow = (params != null && params.getBannerContainer() != null) && (activity != null && !activity.isFinishing());
        if (canShow && params.getBannerContainer().isAttachedToWindow()) {
            canShow = true;
        } else {
            canShow = false;
        }
        LogWrapper.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            // Relies on loadAd having created splashAd.
            splashAd.showAd(params.getBannerContainer());
        } else {
            LogWrapper.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uses -500 as the failure code and records the same failure in show stats.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks a chain of five fields by reflection: the first from splashAd's grandparent class, the
     * next three from each object's own class, the last from the data object's superclass. A
     * missing field or a null link throws, and the Throwable passes to the caller unchanged.
     */
    protected JSONObject reflectRawJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object splashAdView = ReflectionUtil.getFieldValue(splashAd, splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object unifiedSplashADDelegate = ReflectionUtil.getFieldValue(splashAdView, splashAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashADPresenter = ReflectionUtil.getFieldValue(unifiedSplashADDelegate, unifiedSplashADDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashADData = ReflectionUtil.getFieldValue(splashADPresenter, splashADPresenter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jSONObject = (JSONObject) ReflectionUtil.getFieldValue(splashADData, splashADData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{})); // 父类字段
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject; // 获取返回的json数据
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        showBannerAd(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject aSplash = reflectRawJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed>1689759805175L){
            System.out.println(elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aSplash;
    }
}
