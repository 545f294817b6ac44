/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

/**
 * 全屏视频与激励视频：load() 依次回调 onAdLoaded、onVideoDownloadSuccess；show() 盖一层全屏视图并回调
 * onAdShow，视频随即播完（playCompletion，激励视频再回调 onRewardVerify(true)）；点正文 onAdClick，点关闭 onAdClose(1)
 */
abstract class ScreenVideoAd {

    private final Context context;
    private final String codeId;
    private final ScreenVideoAdListener listener;
    private boolean loaded;

    ScreenVideoAd(Context context, String codeId, ScreenVideoAdListener listener) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    void onPlayed() {
    }

    public void setAppSid(String appSid) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    /**
     * The answer here comes from the code id alone, with no network request as the real SDK makes.
     */
    public void load() {
        StandInAd.post(() -> {
            if (StandInAd.noFill(codeId)) {
                listener.onAdFailed(StandInAd.NO_AD_MSG);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        boolean shown = StandInAd.showFullScreen(context, "Baidu video ad " + codeId,
                listener::onAdClick, () -> listener.onAdClose(1f));
        if (shown) {
            StandInAd.post(() -> {
                listener.onAdShow();
                listener.playCompletion();
                onPlayed();
            });
        }
    }

    /**
     * Always "100" here, not the eCPM of the loaded ad as in the real SDK.
     */
    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }
}
