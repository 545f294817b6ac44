/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAd;

/**
 * 开屏：fetchAdOnly() 拉取并回调 onADLoaded；showAd(container) 放进开屏视图，回调 onADPresent、onADExposure，
 * 再每秒回调 onADTick(剩余毫秒)，5 秒倒计时到 0 或点跳过时移除视图并回调 onADDismissed；点正文 onADClicked
 */
public class SplashAD extends StandInAd {

    private static final long SHOW_MS = 5000;
    private static final long VALID_MS = 30 * 60 * 1000;

    private final Context context;
    private final SplashADListener listener;
    private FrameLayout splashView;
    private long remaining;
    private final Runnable tick = this::tick;

    /**
     * fetchDelay, and the token in the next constructor, are ignored in this stub, while the GDT
     * SDK takes fetchDelay as the fetch time limit.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    /** token：服务端竞价得到的广告 */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(context, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        post(() -> {
            if (noFill()) {
                listener.onNoAD(noAdError());
            } else {
                // The expiry here is always 30 minutes after the load, not a time the ad server
                // sets.
                listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        splashView = adView(context, "GDT splash ad " + posId, listener::onADClicked, this::dismiss);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        remaining = SHOW_MS;
        post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        postDelayed(tick, 1000);
    }

    private void tick() {
        remaining -= 1000;
        listener.onADTick(remaining);
        if (remaining > 0) {
            postDelayed(tick, 1000);
        } else {
            dismiss();
        }
    }

    private void dismiss() {
        removeCallbacks(tick);
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        listener.onADDismissed();
    }
}
