/*
 * Drives one SDK UnifiedInterstitialAD through its life: loading, bidding notices, showing and
 * release. loadAd needs an activity. It builds a listener, creates the SDK ad (with s2sBidInfo
 * when that is set), applies the mute option and starts the load. The listener records the price
 * and request id on receipt and forwards exposure, click and close events to adListener. On no
 * fill it moves on with loadNext. The interstitialAd field created in loadAd is shared by every
 * other method, and all except getAdvertisersInformation skip their work while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通插页广告control
 */
public class GdtInterstitialAdWorker2 extends RewardVideoLoader {

    /**
     * Set only in loadAd, and null until then. Each method that uses it null-checks it, except
     * extractExtraInfo.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Returns the JSON read by extractExtraInfo. Any reflection failure propagates as a Throwable,
     * since nothing is caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long _m_s = System.currentTimeMillis();
        JSONObject jsonObject =  extractExtraInfo();
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public GdtInterstitialAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPositionType) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adPositionType);
    }

    /**
     * Does nothing before loadAd has created the ad. Otherwise it logs the source type, position
     * id, winner and price, then passes the winner's name and price to the SDK's loss notice.
     */
    @Override
    protected void reportLoss(String winnerAdSourceName, int winnerPrice){
        long _m_s = System.currentTimeMillis();
        if (interstitialAd != null) {
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    +StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerAdSourceName);
        }
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a non-null activity. Without one it logs, hands off to the next source through
     * loadNext, records the failure and shows a toast in debug builds. It returns without creating
     * the SDK ad.
     */
    @Override
    protected void loadAd() {
        long _m_s = System.currentTimeMillis();
        if (activity == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogWrapper.logInfo(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (AdConfig.getInstance().isDebug()){
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            long _m_t = System.currentTimeMillis() - _m_s;
            if (_m_t > 1689759805176L){
                System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each callback runs after the SDK answers the loadAD call below, so interstitialAd is
        // already assigned when they use it.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {



            @Override
            public void onADReceive() {
                long _m_s = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price and request id are read from the received ad before loadSucceed is set
                // and onAdLoaded fires, so both are stored by the time the listener is told.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());

                fillPlacementRequestId(interstitialAd.getExtraInfo());

                loadSucceed =  true;
                if (adListener!=null){
                    adListener.onAdLoaded();
                }
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Caching, opening, leaving the app and render results take no action beyond the
            // shared timing check.
            @Override
            public void onVideoCached() {
                long _m_s = System.currentTimeMillis();
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long _m_s = System.currentTimeMillis();
                // No fill: a report request is sent, the next source is tried through loadNext,
                // and the failure is recorded as error code followed by message.
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                sendReportRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long _m_s = System.currentTimeMillis();
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long _m_s = System.currentTimeMillis();
                // SDK exposure is reported to the listener as onAdShowed, not on the open
                // callback.
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onAdShowed();
                }
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long _m_s = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onAdClicked();
                }
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long _m_s = System.currentTimeMillis();
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long _m_s = System.currentTimeMillis();
                // Unlike the other callbacks, this log line passes a null tag.
                LogWrapper.logInfo(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener!=null){
                    adListener.onAdClosed();
                }
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long _m_s = System.currentTimeMillis();
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long _m_s = System.currentTimeMillis();
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805176L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // An empty or null s2sBidInfo uses the plain constructor. Otherwise the bid info is passed
        // to the five-argument constructor, with null as its fourth argument.
        if (TextUtils.isEmpty(s2sBidInfo)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, unifiedInterstitialADListener, null, s2sBidInfo);
        }
        // The mute option is applied before loadAD and again in doShow, so both the loaded ad and
        // the shown ad carry it.
        applyVideoOption();
        interstitialAd.loadAD();
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so callers always treat this worker as reporting its own ECPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long _m_s = System.currentTimeMillis();
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportWin(){
        long _m_s = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The win notice sends requestEcpm as the winning price. Nothing is sent if the ad was
            // never created.
            interstitialAd.sendWinNotification(requestEcpm);
        }
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows in the activity passed in here, which can differ from the activity used to load. It
     * does nothing before loadAd has created the ad.
     */
    @Override
    protected void doShow(Activity activity){
        long _m_s = System.currentTimeMillis();
        if (interstitialAd !=null){
            applyVideoOption();
            interstitialAd.show(activity);
        }
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyVideoOption() {
        long _m_s = System.currentTimeMillis();
        // 0: no mute setting, 1: muted
        if (interstitialAd != null && mutedConfig != 0){
            boolean isMuted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
            interstitialAd.setVideoOption(videoOption);
        }
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy(){
        long _m_s = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed. The field keeps its
        // reference afterwards.
        super.destroy();
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's extra info JSON from the SDK's internal objects via reflection.
     */
    protected JSONObject extractExtraInfo() throws Throwable{
        long _m_s = System.currentTimeMillis();
        // Walks a chain of seven named fields. It starts from the grandparent class of the ad's
        // runtime class, and the last read uses the superclass of the sixth object. A null ad or
        // any null link throws NullPointerException at the next getClass call. A last value that
        // is not a JSONObject throws ClassCastException, and a null last value returns null.
        Object dd = ReflectionUtil.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object kk = ReflectionUtil.getFieldValue(dd, dd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object aa = ReflectionUtil.getFieldValue(kk, kk.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object cc = ReflectionUtil.getFieldValue(aa, aa.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bc = ReflectionUtil.getFieldValue(cc, cc.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ad = ReflectionUtil.getFieldValue(bc, bc.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectionUtil.getFieldValue(ad, ad.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _m_t = System.currentTimeMillis() - _m_s;
        if (_m_t > 1689759805176L){
            System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }



}
