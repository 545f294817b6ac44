/*
 * Stateless singleton: getTopActivity asks ActivityUtils on every call, so the result tracks the
 * live stack.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 当前打开的页面栈，交给 {@link ActivityUtils}
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
