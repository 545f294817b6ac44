/*
 * Prepares an Activity window for display cutouts and reports cutout data. adaptNotch first sets
 * the API 28+ cutout layout mode. It then runs a reflective window-flag call only on API 26–27
 * devices whose brand and a system property, read through getSystemProperty, match given values.
 * getNotchHeight keeps the top safe inset in a static field shared by all callers, so the first
 * Activity measured sets the value for the process.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Method;

public class NotchHelper {
    public static final int LAYOUT_STABLE_FLAG = 256;
    public static final int LAYOUT_HIDE_NAVIGATION_FLAG = 512;
    public static final int LAYOUT_FULLSCREEN_FLAG = 1024;
    /**
     * -1 means "not yet measured"; any other value is returned as is.
     */
    private static int cachedNotchHeight = -1;

    public static void adaptNotch(Activity activity) {
        enableCutoutMode(activity);
        applyCompatFlags(activity);
    }

    public static void enableCutoutMode(Activity activity) {
        // layoutInDisplayCutoutMode exists only from API 28, so older releases skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // 覆盖刘海/凹槽区域的扩展模式
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyCompatFlags(Activity activity) {
        applyVendorWindowFix(activity);
    }

    public static void applyVendorWindowFix(Activity activity) {
        // All three conditions must hold, and brand and property are compared with exact equals.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Method updateWindowFlags = Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                // 768 is LAYOUT_STABLE_FLAG (256) plus LAYOUT_HIDE_NAVIGATION_FLAG (512), passed
                // as one int.
                updateWindowFlags.invoke(activity.getWindow(), 768);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        try {
            Class<?> systemPropertiesClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getMethod = systemPropertiesClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The looked-up method is called statically, so the class passed as receiver is
            // ignored.
            return (String) getMethod.invoke(systemPropertiesClass, new Object[]{propName, defaultValue});
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Any reflection failure lands here, so the caller's default is returned.
        return defaultValue;
    }

    public static boolean hasNotch(Activity activity) {
        return com.syvetor.base.qmui.CutoutHelper.hasCutout(activity);
    }

    public static int getNotchHeight(Activity activity) {
        // A null activity yields 0 and leaves the cache untouched.
        if (activity == null) return 0;
        if (cachedNotchHeight == -1) {
            // Computed once; later calls reuse it even for other activities or orientations.
            cachedNotchHeight = com.syvetor.base.qmui.CutoutHelper.getSafeInsetTop(activity);
        }
        return cachedNotchHeight;
    }
}
