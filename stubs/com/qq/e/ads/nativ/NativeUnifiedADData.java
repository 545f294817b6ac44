/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.StandInAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条自渲染广告：图文（非视频、非下载类），标题带代码位，没有图片素材。bindAdToView 后点登记的视图回调
 * onADClicked；容器进入窗口时回调一次 onADExposed
 */
public class NativeUnifiedADData extends StandInAd {

    /** 图文 */
    private static final int PATTERN_2IMAGE_2TEXT = 1;

    private NativeADEventListener listener;
    private boolean exposed;

    NativeUnifiedADData(String posId) {
        super(posId);
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "GDT stand-in native ad";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    /** 下载类广告的应用信息；不是下载类广告时为 null */
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public int getAdPatternType() {
        return PATTERN_2IMAGE_2TEXT;
    }

    /**
     * The context and adLogoParams are ignored here and no ad logo is added to the container,
     * unlike the real SDK, which places its logo in the container by adLogoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        if (!exposed) {
            exposed = true;
            exposeOnAttach(container, () -> {
                if (listener != null) {
                    listener.onADExposed();
                }
            });
        }
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** 视频广告放进 mediaView；替身广告不是视频，只回调 onVideoInit */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
        post(mediaListener::onVideoInit);
    }

    public void resume() {
    }

    public void destroy() {
    }
}
