/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * 开屏：load() 依次回调 onADLoaded、onAdCacheSuccess；show(container) 把开屏视图放进容器并回调 onAdPresent，
 * 点正文 onAdClick，点跳过按钮移除视图并回调 onAdDismissed
 */
public class SplashAd {

    private final String codeId;
    private final SplashInteractionListener listener;
    private boolean ready;

    /**
     * Context and parameters are ignored here, while the real SDK uses them for the request.
     */
    public SplashAd(Context context, String codeId, RequestParameters parameters, SplashInteractionListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        StandInAd.post(() -> {
            if (StandInAd.noFill(codeId)) {
                listener.onAdFailed(StandInAd.NO_AD_MSG);
                return;
            }
            ready = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        FrameLayout[] holder = new FrameLayout[1];
        holder[0] = StandInAd.adView(container.getContext(), "Baidu splash ad " + codeId, listener::onAdClick, () -> {
            container.removeView(holder[0]);
            listener.onAdDismissed();
        });
        container.addView(holder[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        StandInAd.post(listener::onAdPresent);
    }

    public String getECPMLevel() {
        return "100";
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    /**
     * Does nothing here, while the real SDK releases the ad.
     */
    public void destroy() {
    }
}
