/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

/**
 * 开屏：loadAd 回调 onSplashAdLoadSuccess；show(container) 放进开屏视图并回调 onSplashAdShow；点正文
 * onSplashAdClick，点跳过回调 onSplashAdSkip、onSplashAdClose（未禁自动隐藏时先移除视图）
 */
public class WindSplashAD {

    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private final String placementId;
    private boolean ready;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
        placementId = request.getPlacementId();
    }

    public void loadAd() {
        StandInAd.post(() -> {
            if (StandInAd.noFill(request)) {
                listener.onSplashAdLoadFail(WindAdError.ERROR_SIGMOB_NO_FILL, placementId);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
        });
    }

    /** 按竞价 token 加载 */
    public void loadAd(String bidToken) {
        // The token is ignored here, so this loads as loadAd() does; the SDK loads the ad that the
        // bid won.
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            StandInAd.post(() -> listener.onSplashAdShowError(WindAdError.ERROR_SIGMOB_NOT_READY, placementId));
            return;
        }
        ready = false;
        View[] holder = new View[1];
        holder[0] = StandInAd.adView(container.getContext(), "Sigmob splash ad " + placementId,
                () -> listener.onSplashAdClick(placementId), () -> {
                    if (!request.isDisableAutoHideAd()) {
                        container.removeView(holder[0]);
                    }
                    listener.onSplashAdSkip(placementId);
                    listener.onSplashAdClose(placementId);
                });
        container.addView(holder[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAd.post(() -> listener.onSplashAdShow(placementId));
    }

    public void destroy() {
        ready = false;
    }
}
