/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

/** 自渲染广告加载：loadAd 回调 onAdLoad（一条广告数据），无广告时 onAdError */
public class WindNativeUnifiedAd {

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        StandInAd.post(() -> {
            if (StandInAd.noFill(request)) {
                listener.onAdError(WindAdError.ERROR_SIGMOB_NO_FILL, placementId);
            } else {
                listener.onAdLoad(Collections.singletonList(new WindNativeAdData(placementId)), placementId);
            }
        });
    }

    /** 按竞价 token 加载 */
    public void loadAd(String bidToken) {
        // The bid token is ignored here, unlike the Sigmob SDK, which loads by it.
        loadAd();
    }

    /**
     * Empty here; the Sigmob SDK releases the ad.
     */
    public void destroy() {
    }

    public interface WindNativeAdLoadListener {
        void onAdError(WindAdError error, String placementId);

        void onAdLoad(List<WindNativeAdData> ads, String placementId);
    }
}
