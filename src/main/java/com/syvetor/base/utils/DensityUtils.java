/*
 * Converts between dp and px by delegating to DensityUtil, with two alias names for each
 * direction. It also reads the screen height from the Application saved by init.
 */
package com.syvetor.base.utils;

import android.app.Application;

import unnamed.DensityUtil;

/**
 * dp/px 换算与屏幕高度
 */
public class DensityUtils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return DensityUtil.dpToPx(dp);
    }

    public static int pxToDp(float px) {
        return DensityUtil.pxToDp(px);
    }

    public static int px2dp(float px) {
        return DensityUtil.pxToDp(px);
    }

    /**
     * init must run before this is called, or application is null and this throws
     * NullPointerException.
     */
    public static int getScreenHeight() {
        return application.getResources().getDisplayMetrics().heightPixels;
    }
}
