/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

/**
 * 插屏：showInterstitialAd 盖一层全屏视图，依次回调 onAdShow、onVideoPlayStart、onVideoPlayEnd；
 * 点正文 onAdClicked，点关闭 onAdClosed、onPageDismiss
 */
public class KsInterstitialAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        StandInAd.overlay(activity, "Kuaishou interstitial " + scene.getPosId(), l::onAdClicked, () -> {
            l.onAdClosed();
            l.onPageDismiss();
        });
        // Start and end come at once with no video played, and config is ignored.
        StandInAd.post(() -> {
            l.onAdShow();
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
        });
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
