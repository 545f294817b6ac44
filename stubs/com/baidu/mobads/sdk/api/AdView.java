/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** 横幅广告视图（已停用的形式） */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
