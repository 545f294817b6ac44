/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * 激励视频：showRewardVideoAd 盖一层全屏视图，依次回调 onVideoPlayStart、onVideoPlayEnd、onRewardVerify；
 * 点正文 onAdClicked，点关闭 onPageDismiss
 */
public class KsRewardVideoAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        StandInAd.overlay(activity, "Kuaishou reward video " + scene.getPosId(), l::onAdClicked, l::onPageDismiss);
        // All three fire together with no playback, so the reward is granted even if the user
        // closes at once, and config is ignored.
        StandInAd.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
