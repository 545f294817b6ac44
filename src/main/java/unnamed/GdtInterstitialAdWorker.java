/*
 * Wraps a Tencent GDT UnifiedInterstitialAD as one ad source in the RewardVideoLoader flow: load,
 * show, bid notification, teardown and ad-info lookup. loadAd first checks for an Activity, then
 * builds an SDK listener, creates the ad (with a server bid token when one is set) and starts an
 * asynchronous full-screen load. The SDK answers through the listener, which records price and
 * request id, sets loadSucceed and forwards load, exposure, click, video-finish and close events
 * to adListener. On a no-fill or missing Activity it hands off to the next source through
 * loadNext. Later doShow, reportWin, reportLoss, destroy and getAdInfoJson all act on the one
 * interstitialAd field that loadAd fills.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 广点通插屏广告。
 */
public class GdtInterstitialAdWorker extends RewardVideoLoader {

    /**
     * Set only by loadAd and never cleared, so it stays null until a load has run past the
     * Activity check. reportWin, doShow, reportLoss and destroy turn into no-ops while it is null,
     * but onADReceive and getAdInfoJson use it without a check.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument to the base class and does no setup of its own; the SDK object is
     * built later, in loadAd.
     */
    public GdtInterstitialAdWorker(Context context, AdSource sourceNode, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String AdLogicType) {
        super(context, sourceNode, positionConfigItem, adWorkerListener, adWorkerParams, AdLogicType);
    }

    /**
     * Returns the JSON that getAdInfoJson digs out of the SDK object, so it needs a loaded ad and
     * lets any reflection or cast failure propagate to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject adInfo = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();

        // The SDK constructor takes an Activity, so without one the load fails at once: log it,
        // move on to the next source, record the failure, and show a toast with sceneAdId only
        // when toasts are enabled in AdConfig. The early return leaves interstitialAd untouched.
        if (activity == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogWrapper.logInfo(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);

            if (AdConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }

            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1689759805168L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // One listener serves the whole life of this ad, covering the load result, exposure, click
        // and close. Video-level events go to a separate media listener that is attached in
        // onADReceive.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long time = System.currentTimeMillis();

                // On no fill it reports the request, then calls loadNext so the chain goes on. The
                // failure stat joins the SDK error code and message, unlike the Activity case
                // above, which records only the local message.
                sendReportRequest("", 0, 3);
                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long time = System.currentTimeMillis();

                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long time = System.currentTimeMillis();

                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The eCPM, its level and the request id are read from the SDK before loadSucceed
                // is set and onAdLoaded fires. Anything reacting to the load can therefore already
                // see the price.
                updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                fillPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only once the ad has been received, so video
                // events the SDK raises before this point are not seen here.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the end of the video is forwarded, as onVideoFinish. The other
                        // video callbacks in this listener just log.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long time = System.currentTimeMillis();

                        // The error detail is appended only when adError is non-null. A null error
                        // logs the bare prefix instead of throwing.
                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long time = System.currentTimeMillis();

                        LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1689759805167L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long time = System.currentTimeMillis();

                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long time = System.currentTimeMillis();

                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's exposure callback is what the rest of the app receives as onAdShowed.
                // Opening the ad (onADOpened) is only logged.
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long time = System.currentTimeMillis();

                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application causes no listener or stat call here, and neither do render
            // success or render failure below.
            @Override
            public void onADLeftApplication() {
                long time = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long time = System.currentTimeMillis();

                LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing the interstitial counts as a finished reward: onRewardFinish fires
                // first, then onAdClosed, both skipped when adListener is null. This is the only
                // place this source issues onRewardFinish.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();

                }

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long time = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long time = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1689759805167L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty treats null and "" the same. Either one selects the plain
        // three-argument constructor, while a non-empty bid token uses the five-argument form with
        // null in the fourth slot.
        if (!TextUtils.isEmpty(s2sBidInfo)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, s2sBidInfo);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        }
        // The load is asynchronous, and its result arrives later as either onADReceive or onNoAD
        // on the listener above. This method returns before either one.
        interstitialAd.loadFullScreenAD();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always answers true. The price this source supplies is the one passed to updateEcpmPrice in
     * onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends requestEcpm, the base-class value, as the winning price. Nothing is sent if no ad
     * object was ever created.
     */
    @Override
    protected void reportWin() {
        long time = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(requestEcpm);
        }

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows in the Activity passed here, which need not be the one the ad was loaded with. Before
     * any load it does nothing, and no callback follows.
     */
    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();

        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the source type, positionId, winning source id and winning price, then tells the SDK it
     * lost, passing winPrice, the constant 1 and winSourceId in that order.
     */
    @Override
    protected void reportLoss(String winSourceId, int winPrice) {
        long time = System.currentTimeMillis();

        if (interstitialAd != null) {
            LogWrapper.logDebug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            interstitialAd.sendLossNotification(winPrice, 1, winSourceId);
        }

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so the base class handles this interstitial as a video source.
     */
    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Runs the base teardown before destroying the SDK object. The field is not set back to null,
     * so later calls still reach the destroyed instance.
     */
    @Override
    public void destroy() {
        long time = System.currentTimeMillis();

        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows a chain of five private fields to reach the ad's JSON. The first lookup uses the
     * declaring class two levels above the SDK object's class, the next three use each object's
     * own class, and the last uses the superclass of the fourth object.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long time = System.currentTimeMillis();

        // 通过反射逐层读取SDK内部对象，取出广告信息JSON
        Object model = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object iada = ReflectionUtil.getFieldValue(model, model.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfoj = ReflectionUtil.getFieldValue(iada, iada.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ad = ReflectionUtil.getFieldValue(adInfoj, adInfoj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If interstitialAd or any link in the chain is null, the next getClass call throws a
        // NullPointerException. A field that is absent or holds a non-JSONObject value fails in
        // ReflectionUtil or the cast, and every such failure propagates through throws Throwable.
        JSONObject adInfo = (JSONObject) ReflectionUtil.getFieldValue(ad, ad.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1689759805168L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
