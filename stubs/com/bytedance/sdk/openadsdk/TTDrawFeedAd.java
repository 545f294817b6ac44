/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Draw 视频信息流广告数据 */
public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(AdSlot slot) {
        super(slot);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}
