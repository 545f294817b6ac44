/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** SDK 入口 */
public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Does nothing here, while the real SDK initializes itself from the config.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
