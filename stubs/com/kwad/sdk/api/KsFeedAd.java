/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * 模板信息流：getFeedView 每次给出同一个视图，进入窗口时回调 onAdShow；点正文 onAdClicked，
 * 点关闭（不感兴趣）移除视图并回调 onDislikeClicked
 */
public class KsFeedAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /**
     * Ignored in this stub, which has no video.
     */
    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = StandInAd.adView(context, "Kuaishou feed ad " + scene.getPosId(), () -> listener.onAdClicked(), () -> {
                StandInAd.detach(feedView);
                listener.onDislikeClicked();
            });
            StandInAd.exposeOnAttach(feedView, () -> listener.onAdShow());
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
