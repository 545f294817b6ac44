/*
 * A single shared instance remembers whether the splash is in its corner state and keeps the
 * splash ad and views from setSplashInfo until clearState drops them. startClickEyeAnimation uses
 * only the views passed to it: it shrinks the view for 300 ms, then detaches it and notifies the
 * callback.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏“点睛”：开屏结束时把开屏视图缩到角落，再由 SDK 换成小图标；记录是否处于点睛状态
 */
public class SplashClickEyeManager {

    public interface AnimationCallback {
        /** 动画进度 0–100 */
        void onAnimationUpdate(int value);

        void onAnimationEnd();
    }

    private static final long ANIMATION_MS = 300;
    /**
     * Created at class load, so getInstance() never returns null and every caller shares this
     * state.
     */
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private boolean inClickEyeState;
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isInClickEyeState() {
        return inClickEyeState;
    }

    public void setInClickEyeState(boolean inClickEyeState) {
        this.inClickEyeState = inClickEyeState;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * Dropping the references lets the splash views be garbage-collected; the static instance
     * would otherwise keep them alive.
     */
    public void clearState() {
        inClickEyeState = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /** 把开屏视图缩小并移到容器右下角，结束后移除它 */
    public void startClickEyeAnimation(View splashView, ViewGroup container, AnimationCallback callback) {
        if (splashView == null || container == null) {
            return;
        }
        // The pivot uses the splash view's own coordinates, so it sits at the container's
        // bottom-right corner only when the view matches the container's size and position.
        splashView.setPivotX(container.getWidth());
        splashView.setPivotY(container.getHeight());
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // Scale falls linearly from 1.0 to 0.2; e.g. value 50 gives 1 - 0.8 * 0.5 = 0.6.
            float scale = 1f - 0.8f * value / 100f;
            splashView.setScaleX(scale);
            splashView.setScaleY(scale);
            if (callback != null) {
                callback.onAnimationUpdate(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (splashView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) splashView.getParent()).removeView(splashView);
                }
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
