/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** 全屏视频广告 */
public class FullScreenVideoAd extends ScreenVideoAd {

    /**
     * useSurfaceView is ignored in this stub, while the real SDK uses it to choose the kind of
     * video view.
     */
    public FullScreenVideoAd(Context context, String codeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, codeId, listener);
    }

    public interface FullScreenVideoAdListener extends ScreenVideoAdListener {
    }
}
