/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

/**
 * 全屏视频：showFullScreenVideoAd 盖一层全屏视图并回调 onAdShow，视频随即播完（onVideoComplete）；
 * 点正文 onAdVideoBarClick，点关闭 onAdClose
 */
public class TTFullScreenVideoAd {

    private final AdSlot slot;
    private final Map<String, Object> mediaExtra;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
        mediaExtra = StandInAd.mediaExtra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /**
     * Ignored here, since the stub never downloads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        StandInAd.overlay(activity, "CSJ full-screen video " + slot.getCodeId(), l::onAdVideoBarClick, l::onAdClose);
        StandInAd.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
        });
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        // scene and sceneName are ignored here.
        showFullScreenVideoAd(activity);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
