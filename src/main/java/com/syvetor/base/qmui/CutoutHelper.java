/*
 * Reports whether the activity's window has a display cutout and its safe top inset in pixels,
 * both read from the decor view's root window insets; a detached view has no insets and so counts
 * as no cutout.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * 刘海屏：是否有刘海，刘海高度（像素）
 */
public class CutoutHelper {

    private static DisplayCutout cutout(Activity activity) {
        // DisplayCutout exists only from API 28, so older systems always report no cutout and an
        // inset of 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasCutout(Activity activity) {
        return cutout(activity) != null;
    }

    public static int getSafeInsetTop(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
