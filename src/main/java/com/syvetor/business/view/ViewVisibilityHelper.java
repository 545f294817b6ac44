/*
 * Static pass-throughs to ViewVisibilityUtils; showView and hideView are aliases for show and
 * hide, so all four end in the same two calls.
 */
package com.syvetor.business.view;

import android.view.View;

import unnamed.ViewVisibilityUtils;

/**
 * 显示/隐藏控件，交给 {@link ViewVisibilityUtils}
 */
public class ViewVisibilityHelper {

    public static void show(View view) {
        ViewVisibilityUtils.show(view);
    }

    public static void hide(View view) {
        ViewVisibilityUtils.hide(view);
    }

    public static void showView(View view) {
        show(view);
    }

    public static void hideView(View view) {
        hide(view);
    }
}
