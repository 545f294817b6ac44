/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.List;

/**
 * 一条自渲染广告：标题带广告位 ID，大图类型（图片为纯色块）。登记交互后回调一次 onAdExposed，
 * 点击登记的视图回调 onAdClicked
 */
public class WindNativeAdData {

    private final String placementId;
    private boolean exposed;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    /** 1 视频，2 大图，3 组图 */
    public int getAdPatternType() {
        return 2;
    }

    public String getTitle() {
        return "Sigmob ad " + placementId;
    }

    public String getDesc() {
        return "Sigmob stand-in native ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "View";
    }

    public void bindViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                       View dislikeView, NativeADEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        if (!exposed) {
            exposed = true;
            StandInAd.post(listener::onAdExposed);
        }
    }

    /** 把图片放进 imageViews（替身放纯色块） */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        for (ImageView view : imageViews) {
            view.setMinimumHeight(200);
            view.setBackgroundColor(Color.LTGRAY);
        }
    }

    /** 把视频放进 container：放一个视频占位视图，随即回调 onVideoLoad、onVideoStart */
    public void bindMediaView(ViewGroup container, NativeADMediaListener listener) {
        container.addView(StandInAd.adView(container.getContext(), "Sigmob video " + placementId, () -> { }, null));
        StandInAd.post(() -> {
            listener.onVideoLoad();
            listener.onVideoStart();
        });
    }

    /**
     * Does nothing here, as pauseVideo does, unlike the SDK, which resumes and pauses the bound
     * video; onVideoPause and onVideoResume never come.
     */
    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
