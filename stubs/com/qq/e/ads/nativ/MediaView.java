/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** 自渲染视频广告放视频的视图 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
