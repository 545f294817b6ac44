/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 自渲染广告数据：标题带广告位 ID，落地页类型，无图片与视频素材 */
public class KsNativeAd {

    private final KsScene scene;
    private final Map<String, Object> mediaExtra;
    private boolean exposed;

    KsNativeAd(KsScene scene) {
        this.scene = scene;
        mediaExtra = StandInAd.mediaExtra(scene);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public String getAppName() {
        return "Kuaishou ad " + scene.getPosId();
    }

    public String getAdDescription() {
        return "Kuaishou stand-in native ad";
    }

    public String getAppIconUrl() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public String getActionDescription() {
        return "View";
    }

    /** 1 下载应用，2 打开落地页 */
    public int getInteractionType() {
        return 2;
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    /** 视频素材的视图；替身没有视频 */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return null;
    }

    /** 登记展示与点击的视图：点击 clickViews 回调 onAdClicked，登记后回调一次 onAdShow */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        // The container is never watched, so onAdShow is posted once on the first registration
        // rather than when the view is really on screen.
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (!exposed) {
            exposed = true;
            StandInAd.post(() -> listener.onAdShow(this));
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
