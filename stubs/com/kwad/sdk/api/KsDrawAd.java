/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** Draw 视频：getDrawView 每次给出同一个视图，进入窗口时回调 onAdShow、onVideoPlayStart；点正文 onAdClicked */
public class KsDrawAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = StandInAd.adView(context, "Kuaishou draw video " + scene.getPosId(), () -> listener.onAdClicked(), null);
            StandInAd.exposeOnAttach(drawView, () -> {
                listener.onAdShow();
                listener.onVideoPlayStart();
            });
        }
        return drawView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
