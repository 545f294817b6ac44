/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * 全屏视频：showFullScreenVideoAd 盖一层全屏视图，依次回调 onVideoPlayStart、onVideoPlayEnd；
 * 点正文 onAdClicked，点关闭 onPageDismiss
 */
public class KsFullScreenVideoAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /**
     * Always true here, while the SDK reports false once the ad can no longer be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    /** 报价（分）；替身的广告没有报价 */
    public int getECPM() {
        return 0;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        StandInAd.overlay(activity, "Kuaishou full-screen video " + scene.getPosId(), l::onAdClicked, l::onPageDismiss);
        // Start and end fire together because nothing plays, and config is ignored.
        StandInAd.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
