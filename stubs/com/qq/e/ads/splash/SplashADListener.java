/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    /** 倒计时剩余毫秒 */
    void onADTick(long millisUntilFinished);

    void onADExposure();

    /** 广告已拉取，expireTimestamp 为过期时刻（SystemClock.elapsedRealtime 计） */
    void onADLoaded(long expireTimestamp);
}
