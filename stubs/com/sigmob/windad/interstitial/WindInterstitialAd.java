/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * 插屏（全屏视频）：loadAd 回调 onInterstitialAdPreLoadSuccess、onInterstitialAdLoadSuccess；show 盖一层全屏视图
 * 在最上层的 Activity 上，依次回调 onInterstitialAdPlayStart、onInterstitialAdPlayEnd；点正文
 * onInterstitialAdClicked，点关闭 onInterstitialAdClosed。未加载好或没有 Activity 时回调 onInterstitialAdPlayError
 */
public class WindInterstitialAd {

    private final WindInterstitialAdRequest request;
    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
        placementId = request.getPlacementId();
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            if (StandInAd.noFill(request)) {
                listener.onInterstitialAdLoadError(WindAdError.ERROR_SIGMOB_NO_FILL, placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    /** 按竞价 token 加载 */
    public void loadAd(String bidToken) {
        // The token is ignored here, as in loadAd(); the SDK loads the ad that the bid won.
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        WindInterstitialAdListener l = listener;
        if (!ready) {
            StandInAd.post(() -> l.onInterstitialAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, placementId));
            return;
        }
        if (!StandInAd.showFullScreen("Sigmob interstitial " + placementId,
                () -> l.onInterstitialAdClicked(placementId), () -> l.onInterstitialAdClosed(placementId))) {
            StandInAd.post(() -> l.onInterstitialAdPlayError(WindAdError.ERROR_SIGMOB_NO_ACTIVITY, placementId));
            return;
        }
        ready = false;
        // Both fire at once here with no video between them, unlike the SDK, where the end comes
        // when playback finishes.
        StandInAd.post(() -> {
            l.onInterstitialAdPlayStart(placementId);
            l.onInterstitialAdPlayEnd(placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
