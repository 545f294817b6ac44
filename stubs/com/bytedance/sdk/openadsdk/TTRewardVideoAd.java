/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * 激励视频：showRewardVideoAd 盖一层全屏视图并回调 onAdShow，视频随即播完（onVideoComplete、onRewardVerify(true, ..)、
 * onRewardArrived）；点正文 onAdVideoBarClick，点关闭 onAdClose
 */
public class TTRewardVideoAd {

    private static final long VALID_MS = 60 * 60 * 1000;

    private final AdSlot slot;
    private final Map<String, Object> mediaExtra;
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        mediaExtra = StandInAd.mediaExtra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        StandInAd.overlay(activity, "CSJ reward video " + slot.getCodeId(), l::onAdVideoBarClick, l::onAdClose);
        // These callbacks fire at once here with no video played, so the reward arrives even if
        // the user closes at once, while the SDK waits for playback.
        StandInAd.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "reward", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
        });
    }

    public interface RewardAdInteractionListener {
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
