/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves):
 * the Baidu part of the stand-in ads; the views and the main-thread posting are shared (StandInViews). Every
 * ad loads for any code id except one that starts with "nofill" (answered "no ad").
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.telmeno.standin.StandInViews;

class StandInAd extends StandInViews {

    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MSG = "no ad for code id";

    static boolean noFill(String codeId) {
        return codeId == null || codeId.startsWith("nofill");
    }

    /** 由应用放进容器的广告视图，首次进入窗口时回调曝光 */
    static FrameLayout exposingView(Context context, String label, Runnable onClick, Runnable onExposed) {
        FrameLayout view = adView(context, label, onClick, null);
        exposeOnAttach(view, onExposed);
        return view;
    }
}
