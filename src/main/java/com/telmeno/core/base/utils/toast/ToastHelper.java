/*
 * Forwards to ToastUtils.show unchanged, so both entry points behave the same.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;

/**
 * 同 {@link ToastUtils}
 */
public class ToastHelper {

    public static void show(Context context, String text) {
        ToastUtils.show(context, text);
    }
}
