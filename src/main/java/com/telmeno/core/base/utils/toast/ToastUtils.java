/*
 * Passes the context and text straight to ToastUtils2.show and adds no logic of its own.
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;

import com.syvetor.base.utils.ToastUtils2;

/**
 * SDK 的短时提示，同 {@link ToastUtils2#show}
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        ToastUtils2.show(context, text);
    }
}
