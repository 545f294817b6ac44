/*
 * Shows a loading bar with three effects: a looping stripe animation, a mask that slides across
 * once over the previous run's recorded load time, and text tips that rotate every 500 ms.
 * onFinishInflate starts all three, so they begin only when the view is inflated from XML.
 * hideLoading stores the elapsed time in MMKV when it is at least 2 s, and that value sets the
 * mask duration next time. The shared running flag stops the tip loop when the view is hidden or
 * detached, or when hideLoading is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainThreadPoster;

public class GameLoadingProgressBar extends FrameLayout {
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private View progressView;
    private View progressMaskView;
    private TextView loadingText;
    private TranslateAnimation loopAnimation;
    private TranslateAnimation finishAnimation;
    /**
     * Mask duration in milliseconds when no duration has been stored.
     */
    private final long defaultDuration = 10 * 1000;
    /**
     * Stays 0 until startFinishAnimation runs, which recordLoadDuration treats as never started.
     */
    private long loadStartTime;  // 加载开始时间，用于计算加载时长

    /**
     * Filled with four entries in initView; tipIndex wraps back to 0 past the end.
     */
    private List<String> tips = new ArrayList<>();
    private int tipIndex = 0;
    /**
     * Only while this is true does rotateTip schedule itself again; markStopped clears it.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private Runnable tipRunnable;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startLoopAnimation();
        startFinishAnimation();
        startTipRotation();
    }

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context,
                                  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressView = view.findViewById(R.id.progress_content_v);
        progressMaskView = view.findViewById(R.id.progress_content_mask_v);
        loadingText = view.findViewById(R.id.loading_tv);
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTipRotation() {
        if (tipRunnable == null) {
            // Created once so the same instance is reposted on every cycle.
            tipRunnable = () -> rotateTip();
        }
        running.set(true);
        MainThreadPoster.post(tipRunnable);
    }

    private void rotateTip() {
        // Example: with four tips, an index of 4 resets to 0, so the text cycles 0, 1, 2, 3, 0.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        if (running.get()) {
            MainThreadPoster.postDelayed(tipRunnable, 500);
        }
    }

    /**
     * 启动循环loading动画
     */
    private void startLoopAnimation() {
        if (loopAnimation == null) {
            // Moves the stripe from 0 to half its own width horizontally, restarting every 2 s at
            // constant speed.
            loopAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            loopAnimation.setRepeatCount(Animation.INFINITE);
            loopAnimation.setInterpolator(new LinearInterpolator());
            loopAnimation.setRepeatMode(Animation.RESTART);
            loopAnimation.setDuration(2000);
        }
        progressView.startAnimation(loopAnimation);
    }

    /**
     * 启动进度遮罩动画
     */
    private void startFinishAnimation() {
        if (finishAnimation == null) {
            // Slides the mask by its full width once and holds the end position. The duration is
            // read only when the animation is first built.
            finishAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0);
            finishAnimation.setRepeatCount(0);
            finishAnimation.setFillAfter(true);
            finishAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            finishAnimation.setDuration(getExpectedDuration());
        }
        progressMaskView.startAnimation(finishAnimation);
        // Timing starts right after the mask animation is started.
        loadStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only hiding is handled, so making the view visible again does not restart the animations
        // or the tips.
        if (visibility == GONE || visibility == INVISIBLE) {
            progressView.clearAnimation();
            progressMaskView.clearAnimation();
            markStopped();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops only the tip loop.
        markStopped();
    }

    /**
     * 停止加载动画并记录加载时长
     */
    public void hideLoading() {
        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The duration is recorded before the animations are cleared.
        recordLoadDuration();
        progressView.clearAnimation();
        progressMaskView.clearAnimation();
        markStopped();
    }

    private void markStopped() {
        running.set(false);
    }

    private void recordLoadDuration() {
        long loadDuration = System.currentTimeMillis() - loadStartTime;
        // Example: hiding 1500 ms after the start stores nothing; hiding after 12000 ms stores
        // 12000, which becomes the next mask duration.
        if (loadDuration < 2000 || loadStartTime <= 0) { //短于2秒或未开始计时则不记录
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadDuration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), loadDuration);
        }
    }

    private long getExpectedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            // Falls back to the 10 s default both when nothing is stored and when MMKV returns
            // null.
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
