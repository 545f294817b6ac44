/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StandInAd;

import java.util.Map;

/**
 * 插屏（半屏 loadAD/show，全屏 loadFullScreenAD/showFullScreenAD）：加载回调 onADReceive、onVideoCached、
 * onRenderSuccess；展示时在 Activity 上盖一层视图，回调 onADOpened、onADExposure，设了媒体监听时视频随即播完
 * （onVideoInit、onVideoLoading、onVideoReady、onVideoStart、onVideoComplete）；点正文 onADClicked，点关闭 onADClosed
 */
public class UnifiedInterstitialAD extends StandInAd {

    private static final long VIDEO_MS = 15000;

    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    /** token：服务端竞价得到的广告 */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadParams, String token) {
        // The loadParams and token are dropped here, so loadAD picks the ad by posId alone, unlike
        // the real SDK, which loads the ad that the token names.
        this(activity, posId, listener);
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void loadAD() {
        post(() -> {
            if (noFill()) {
                listener.onNoAD(noAdError());
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        show(activity, "GDT interstitial " + posId);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity, "GDT full-screen interstitial " + posId);
    }

    private void show(Activity activity, String label) {
        if (!showFullScreen(activity, label, listener::onADClicked, listener::onADClosed)) {
            return;
        }
        post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            UnifiedInterstitialMediaListener media = mediaListener;
            if (media != null) {
                media.onVideoInit();
                media.onVideoLoading();
                media.onVideoReady(VIDEO_MS);
                media.onVideoStart();
                media.onVideoComplete();
            }
        });
    }

    /**
     * Empty here, whereas the real SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }
}
