/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** 开屏：getView 给出开屏视图，进入窗口时回调 onAdShowStart；点正文 onAdClicked，点跳过移除视图并回调 onSkippedAd */
public class KsSplashScreenAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;

    KsSplashScreenAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View[] holder = new View[1];
        // No countdown runs here, so onAdShowEnd never fires, and only a skip tap ends the ad.
        holder[0] = StandInAd.adView(context, "Kuaishou splash ad " + scene.getPosId(), listener::onAdClicked, () -> {
            StandInAd.detach(holder[0]);
            listener.onSkippedAd();
        });
        StandInAd.exposeOnAttach(holder[0], listener::onAdShowStart);
        return holder[0];
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
