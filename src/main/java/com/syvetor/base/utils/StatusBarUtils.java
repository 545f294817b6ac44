/*
 * Applies a status bar color and switches the status bar between light and dark icon mode for an
 * Activity or Window. Most of the work goes through reflection. A static initializer looks up, by
 * decoded names, two Activity methods, one WindowManager.LayoutParams field and one int flag on
 * View. Any lookup that fails prints its stack trace and leaves the static null or 0. The public
 * methods check those statics to pick a path: call the reflected Activity method when it was
 * found, otherwise fall back to writing window attributes and system UI visibility bits.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Set once by the static block below and null when the lookup failed, which sends callers to
     * the window-based fallbacks.
     */
    private static Method statusBarColorMethod, lightStatusBarMethod;
    private static Field windowStatusBarColorField;
    /**
     * Bit mask read from a static int field of View; it stays 0 if that lookup fails, and then
     * setSystemUiFlag changes nothing because ORing in or clearing 0 leaves the flags as they
     * were.
     */
    private static int lightStatusBarFlag;

    static {
        try {
            statusBarColorMethod = Activity.class.getMethod(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            lightStatusBarMethod = Activity.class.getMethod(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            windowStatusBarColorField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) is valid here only because the looked-up field is static.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Weighs red, green and blue by 38, 75 and 15, which sum to 128, then shifts right by 7, so
     * the result stays in 0..255 and alpha is masked off. White 0xFFFFFF gives 32640 >> 7 = 255;
     * pure red 0xFF0000 gives 9690 >> 7 = 75.
     */
    public static int luminance(int color) {
        return (38 * ((16711680 & color) >> 16) + 75 * ((65280 & color) >> 8) + 15 * (color & 255)) >> 7;
    }

    public static boolean isLuminanceBelow(int color, int threshold) {
        return luminance(color) < threshold;
    }

    /**
     * 设置状态栏颜色，无对应方法时按颜色亮度切换状态栏文字模式
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (statusBarColorMethod != null) {
            try {
                statusBarColorMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Only very dark colors fall below 50 and set light mode; 0x202020 gives 4096 >> 7 =
            // 32, which is true.
            boolean lightStatusBar = isLuminanceBelow(color, 50);
            if (windowStatusBarColorField != null) {
                // lightStatusBar is also passed as on5x, so when the Activity method is missing
                // the Window fallback runs only for dark colors.
                applyLightStatusBar(activity, lightStatusBar, lightStatusBar);
                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                // Without either reflected member, the color itself is never applied; only the
                // icon mode changes.
                setStatusBarLightMode(activity, lightStatusBar);
            }
        }

    }

    public static void setStatusBarLightMode(Activity activity, boolean lightStatusBar) {
        applyLightStatusBar(activity, lightStatusBar, true);
    }

    public static void setWindowStatusBarColor(Window window, int colorOn5x) {
        try {
            setStatusBarColorField(window, colorOn5x);

            // Above LOLLIPOP_MR1 this always passes true, so it adds the light flag whatever the
            // color.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setSystemUiFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * on5x decides whether to fall back to the Window overload when the reflected Activity method
     * is missing; when it is false in that case, nothing happens.
     */
    private static void applyLightStatusBar(Activity activity, boolean lightStatusBar, boolean on5x) {
        if (lightStatusBarMethod != null) {
            try {
                lightStatusBarMethod.invoke(activity, lightStatusBar);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (on5x) {
            // The Window argument selects the Window overload, not the Activity one.
            setStatusBarLightMode(activity.getWindow(), lightStatusBar);
        }

    }

    /**
     * Reads the int value of the field named flagName, then ORs it into or clears it from a second
     * int field whose name is decoded. It returns true only when that second field actually
     * changed; every reflection failure is printed and yields false.
     */
    private static boolean setWindowFlag(WindowManager.LayoutParams attrs, String flagName, boolean on) {
        try {
            Field declaredField = attrs.getClass().getDeclaredField(flagName);
            declaredField.setAccessible(true);
            int fieldValue = declaredField.getInt(attrs);
            Field declaredField2 = attrs.getClass().getDeclaredField(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            declaredField2.setAccessible(true);
            int flags = declaredField2.getInt(attrs);
            int newFlags = flags;
            if (on) {
                newFlags |= fieldValue;
            } else {
                newFlags &= ~fieldValue;
            }
            if (flags != newFlags) {
                declaredField2.setInt(attrs, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds or removes lightStatusBarFlag in the decor view's system UI visibility and writes back
     * only when the bits differ.
     */
    private static void setSystemUiFlag(View decorView, boolean lightStatusBar) {
        int flags = decorView.getSystemUiVisibility();
        int newFlags;
        if (lightStatusBar) {
            newFlags = flags | lightStatusBarFlag;
        } else {
            newFlags = flags & ~lightStatusBarFlag;
        }
        if (flags != newFlags) {
            decorView.setSystemUiVisibility(newFlags);
        }
    }

    /**
     * Does nothing if the field lookup failed or the value already matches. Otherwise it writes
     * the color and hands the params back through setAttributes so the window applies them.
     */
    private static void setStatusBarColorField(Window window, int colorOn5x) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (windowStatusBarColorField != null) {
            try {
                int origin = windowStatusBarColorField.getInt(attrs);
                if (origin != colorOn5x) {
                    windowStatusBarColorField.set(attrs, colorOn5x);
                    window.setAttributes(attrs);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置状态栏的文字颜色是否变亮
     */
    public static void setStatusBarLightMode(Window window, boolean lightStatusBar) {
        // Below API 23 it toggles a decoded window flag through setWindowFlag and returns without
        // touching the decor view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setWindowFlag(window.getAttributes(), StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), lightStatusBar);
            return;
        }

        View decorView = window.getDecorView();
        if (decorView != null) {
            setSystemUiFlag(decorView, lightStatusBar);
            // After the flag is set, the reflected color field is reset to 0, which is a no-op if
            // it is already 0.
            setStatusBarColorField(window, 0);
        }
    }
}
