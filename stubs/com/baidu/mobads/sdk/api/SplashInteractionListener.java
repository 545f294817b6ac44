/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

/** 开屏回调 */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String msg);

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdPresent();

    void onAdDismissed();

    void onAdClick();
}
