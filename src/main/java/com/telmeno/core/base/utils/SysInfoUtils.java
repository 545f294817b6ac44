/*
 * Joins manufacturer, model, release name and API level from android.os.Build into one readable
 * line for reports.
 */
package com.telmeno.core.base.utils;

import android.os.Build;

/**
 * 系统信息
 */
public class SysInfoUtils {

    /** 厂商、机型与系统版本，如 "Google Pixel 8, Android 15 (35)" */
    public static String getSysInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
