/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad;

import android.content.Context;

/** SDK 入口 */
public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }

    /** 服务端竞价用的 SDK token */
    public String getSDKToken() {
        return "sigmob-standin-token";
    }
}
