/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 自渲染广告数据：标题带代码位，无图片与视频素材 */
public class TTNativeAd {

    /** 大图 */
    public static final int IMAGE_MODE_LARGE_IMG = 3;

    final AdSlot slot;
    private final Map<String, Object> mediaExtra;
    private boolean exposed;

    TTNativeAd(AdSlot slot) {
        this.slot = slot;
        mediaExtra = StandInAd.mediaExtra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public String getTitle() {
        return "CSJ ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "CSJ stand-in native ad";
    }

    public TTImage getIcon() {
        return new TTImage("");
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public String getButtonText() {
        return "View";
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public String getSource() {
        return "CSJ";
    }

    /** 视频素材的视图；替身没有视频 */
    public View getAdView() {
        return null;
    }

    /** 登记展示与点击的视图：点击 clickViews 回调 onAdClicked，登记后回调一次 onAdShow */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (!exposed) {
            exposed = true;
            StandInAd.post(() -> listener.onAdShow(this));
        }
    }

    /**
     * Does nothing here, while the real SDK releases the ad's resources.
     */
    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
