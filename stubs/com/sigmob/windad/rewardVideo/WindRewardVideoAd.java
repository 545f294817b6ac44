/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

/**
 * 激励视频：loadAd 回调 onRewardAdPreLoadSuccess、onRewardAdLoadSuccess；show 盖一层全屏视图在最上层的
 * Activity 上，依次回调 onRewardAdPlayStart、onRewardAdPlayEnd、onRewardAdRewarded；点正文 onRewardAdClicked，
 * 点关闭 onRewardAdClosed。未加载好或没有 Activity 时回调 onRewardAdPlayError
 */
public class WindRewardVideoAd {

    private final WindRewardAdRequest request;
    private final String placementId;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
        placementId = request.getPlacementId();
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            if (StandInAd.noFill(request)) {
                listener.onRewardAdLoadError(WindAdError.ERROR_SIGMOB_NO_FILL, placementId);
                return;
            }
            ready = true;
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        });
    }

    /** 按竞价 token 加载 */
    public void loadAd(String bidToken) {
        // The bid token is ignored here, unlike the Sigmob SDK, which loads by it.
        loadAd();
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        WindRewardVideoAdListener l = listener;
        if (!ready) {
            StandInAd.post(() -> l.onRewardAdPlayError(WindAdError.ERROR_SIGMOB_NOT_READY, placementId));
            return;
        }
        if (!StandInAd.showFullScreen("Sigmob reward video " + placementId,
                () -> l.onRewardAdClicked(placementId), () -> l.onRewardAdClosed(placementId))) {
            StandInAd.post(() -> l.onRewardAdPlayError(WindAdError.ERROR_SIGMOB_NO_ACTIVITY, placementId));
            return;
        }
        ready = false;
        // Start, end and an always-granted reward come at once here, unlike the Sigmob SDK, where
        // they follow the video's playback.
        StandInAd.post(() -> {
            l.onRewardAdPlayStart(placementId);
            l.onRewardAdPlayEnd(placementId);
            l.onRewardAdRewarded(new WindRewardInfo(true), placementId);
        });
    }

    public void destroy() {
        ready = false;
    }
}
