package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {
    /**
     * Returns true, if the input method is active
     *
     * @param context the context
     * @return true, if the input method manager exists and is active, false otherwise
     */
    public static boolean isSoftKeyboardActive(Context context) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        return imm != null && imm.isActive();
    }

    /**
     * Hides the softkeyboard associated with the passed view/window
     *
     * @param context        the context
     * @param viewWithWindow to get the window from
     */
    public static void hideSoftKeyboard(Context context, View viewWithWindow) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        imm.hideSoftInputFromWindow(viewWithWindow.getWindowToken(), 0);
    }

    /**
     * Shows the soft keyboard for the view
     *
     * @param context the context
     * @param view    the view
     */
    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = ContextCompat.getSystemService(context, InputMethodManager.class);
        imm.showSoftInput(view, 0);
    }

    /**
     * Hides the SoftKeyboard for the passed view/window, if the input method is active
     *
     * @param context        the context
     * @param viewWithWindow the view associated with the window, to hide
     * @see #hideSoftKeyboard(Context, View)
     * @see #isSoftKeyboardActive(Context)
     */
    public static void hideSoftKeyboardIfShown(Context context, View viewWithWindow) {
        if (isSoftKeyboardActive(context)) {
            hideSoftKeyboard(context, viewWithWindow);
        }
    }
}
