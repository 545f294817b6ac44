/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.api;

import android.content.Context;

/** SDK 入口：init 之前 getLoadManager() 为 null */
public class KsAdSDK {

    private static volatile KsLoadManager loadManager;

    /**
     * Always true here, and config is unused.
     */
    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
