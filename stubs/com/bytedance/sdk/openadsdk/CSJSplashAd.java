/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 开屏：showSplashView(container) 放进开屏视图并回调 onSplashAdShow，点正文 onSplashAdClick，点跳过回调
 * onSplashAdClose(ad, 1)。设了点睛监听时，跳过先回调 onSplashClickEyeReadyToShow（开屏视图留给应用做缩小动画），
 * 之后 showSplashClickEyeView(container) 放一个小图标：点它 onSplashClickEyeClick，点它的关闭 onSplashClickEyeClose
 */
public class CSJSplashAd {

    private final Map<String, Object> mediaExtra;
    private final FrameLayout splashView;
    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        // The request id here is made from the code id and a clock value, not taken from the
        // server response as in the real SDK.
        mediaExtra = StandInAd.mediaExtra(slot);
        splashView = StandInAd.adView(context, "CSJ splash ad " + slot.getCodeId(),
                () -> listener.onSplashAdClick(this), this::onSkip);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** 3 落地页，4 下载 */
    public int getInteractionType() {
        // Always 3 here, while the real SDK returns the interaction type of the ad served.
        return 3;
    }

    /**
     * Ignored here, since the stub never downloads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        clickEyeListener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAd.post(() -> listener.onSplashAdShow(this));
    }

    public View getSplashView() {
        return splashView;
    }

    private void onSkip() {
        if (clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeReadyToShow(this);
        } else if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        listener.onSplashAdClose(this, 1);
    }

    public void showSplashClickEyeView(ViewGroup container) {
        FrameLayout[] holder = new FrameLayout[1];
        holder[0] = StandInAd.adView(container.getContext(), "CSJ", clickEyeListener::onSplashClickEyeClick, () -> {
            container.removeView(holder[0]);
            clickEyeListener.onSplashClickEyeClose();
        });
        container.addView(holder[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
