/*
 * Loads an ad through AdWorker, reads its data, reports that data to a server, and announces the
 * outcome as a sticky AdStatusEvent on EventBus. loadAd first tries a debug shortcut that builds
 * the ad data from a configured number. Otherwise it destroys any previous worker and starts a new
 * one whose listener acts only on load and failure. reportAdData sends the request only when no
 * account id is set. The network callbacks, the failure paths and the account-present branch each
 * end in postAdStatus.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.EventReporter2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.debug.DebugTools;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.b;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AdLoader2 {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static AdLoader2 instance;

    /**
     * Holds at most one worker; loadAd replaces it, and the listener reads ad data from it after
     * loading.
     */
    public AdWorker adWorker;

    private AdLoader2() {
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * locked check stops two threads that both saw null from each creating one.
     */
    public static AdLoader2 getInstance() {
        if (instance == null) {
            synchronized (AdLoader2.class) {
                if (instance == null) {
                    instance = new AdLoader2();
                }
            }
        }

        return instance;
    }

    // in debug builds a configured value replaces the real ad
    private boolean tryLoadDebugAd() {
        if (DebugSwitch.isEnabled()) {
            String result = DebugTools.getDebugValue();
            // A non-empty value equal to the decoded constant counts as switched off, so the real
            // ad loads instead.
            if (!TextUtils.isEmpty(result) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
                b adData = new b();
                adData.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adData.a(AdSourceType.REWARD_VIDEO);
                adData.d(StringDecoder.decode(new byte[]{}, new byte[]{}));

                try {
                    // The configured text must parse as a double; if it doesn't, returning false
                    // sends loadAd on to a real load.
                    adData.a(Double.parseDouble(result));
                } catch (NumberFormatException e) {
                    LogUtils.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }

                // Returning true makes loadAd stop before any AdWorker is created. The built data
                // goes through the same reporting as a real ad.
                reportAdData(adData);
                return true;
            }
        }

        return false;
    }

    public void loadAd(String requestTag) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tryLoadDebugAd()) {
            return;
        }
        // Only the newest worker is held; any old one is destroyed first.
        releaseAdWorker();

        adWorker = new AdWorker(AppHelper.getApplication(), new SceneAdRequest(requestTag), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null worker or null ad data ends the load without a report, with needCache
                // false.
                if (adWorker == null) {
                    finishAdLoad(true, false);
                    return;
                }

                b adData = adWorker.S();
                if (adData == null) {
                    finishAdLoad(true, false);
                    return;
                }

                reportAdData(adData);
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                finishAdLoad(true, false);
            }

            // The show, click, close, reward and video callbacks do nothing; this class only loads
            // and reports.
            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onRewardFinish() {

            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        // load is called after the field is assigned, so the listener can read adWorker once
        // loading completes.
        adWorker.load();
    }

    private void reportAdData(b adData) {
        try {
            final JSONObject jsonObject = new JSONObject();
            // Four fields of the ad data form the report body. Any exception while building or
            // sending lands in the catch and ends the load with needCache false.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.c());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.d());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.b());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.f());
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());

            final AdLoader2 self = this;
            // Only a device with no account id sends the report. With an account, no request is
            // made, a needCache-false status is posted, and no stage report is recorded.
            if (TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getAccountId())) {
                NetRequestSender.getInstance().sendRequestWithTimeout(jsonObject,
                        result -> self.onReportSuccess(result),
                        error -> self.onReportError(error));
            } else {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdStatus(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finishAdLoad(true, false);
        }
    }

    private void onReportSuccess(JSONObject result) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpHelper spHelper = SpHelper.getInstance(AppHelper.getApplication());
        // A boolean flag is stored and committed before finishAdLoad posts a status with needCache
        // true.
        spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        spHelper.commit2();
        finishAdLoad(true, true);
    }

    private void onReportError(VolleyError error) {
        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), error, new Object[0]);
        finishAdLoad(true, false);
    }

    //统一收尾
    public void finishAdLoad(boolean success, boolean needCache) {
        // Every caller in this class passes success as true. needCache is what separates a
        // confirmed report (true) from all other endings (false).
        postAdStatus(needCache);
        EventReporter2.reportStageFiveOne(success);
    }

    public void cancelAd() {
        // Posts the same no-cache status as a failed load, but records stage five-two instead of
        // five-one.
        postAdStatus(false);
        EventReporter2.reportStageFiveTwo(false);
    }

    public void postAdStatus(boolean needCache) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + needCache);
        // Sticky, so a subscriber that registers after the post still receives the latest status.
        // Each post replaces the stored event of this type.
        EventBus.getDefault().postSticky(new AdStatusEvent(needCache));
    }

    private void releaseAdWorker() {
        if (adWorker != null) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // destroy runs before the field is cleared. Afterwards adWorker stays null until
            // loadAd assigns a new worker.
            adWorker.destroy();
            adWorker = null;
        }
    }
}
