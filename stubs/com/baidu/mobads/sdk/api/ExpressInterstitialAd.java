/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * 模板插屏：load() 依次回调 onADLoaded、onVideoDownloadSuccess、onAdCacheSuccess；show(activity) 盖一层全屏视图并回调
 * onADExposed，点正文 onAdClick，点关闭 onAdClose
 */
public class ExpressInterstitialAd {

    private final String codeId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String codeId) {
        this.codeId = codeId;
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        StandInAd.post(() -> {
            if (StandInAd.noFill(codeId)) {
                listener.onNoAd(StandInAd.NO_AD_CODE, StandInAd.NO_AD_MSG);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        if (StandInAd.showFullScreen(activity, "Baidu interstitial ad " + codeId, listener::onAdClick, listener::onAdClose)) {
            StandInAd.post(listener::onADExposed);
        } else {
            StandInAd.post(listener::onADExposureFailed);
        }
    }

    /**
     * Always "100" in this stub, whereas Baidu's SDK reports the loaded ad's own eCPM level.
     * biddingFail and setRequestParameters do nothing here.
     */
    public String getECPMLevel() {
        return "100";
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
