/*
 * Builds and shows short toasts. On API 25 only, it swaps the toast's internal handler through
 * Api25Toast before returning it. Every helper funnels into the three-argument makeText, so they
 * all get that treatment.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/**
 * Toast 工具；Android 7.1 上用 {@link Api25Toast} 包装 Toast 的 Handler
 */
public class ToastUtils2 {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // The exact-equality check means API 25 alone gets the replacement; every other version
        // returns the plain Toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.replaceHandler(toast);
        }
        return toast;
    }

    public static Toast makeText(Context context, String text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
