/*
 * Thin pass-through to NotificationPermissionUtils for reading whether notifications are enabled
 * and for opening their settings page.
 */
package com.syvetor.base.utils;

import android.content.Context;

import unnamed.NotificationPermissionUtils;

/**
 * 通知开关状态与设置页
 */
public class NotificationUtils {

    public static boolean isEnabled(Context context) {
        return NotificationPermissionUtils.isNotificationEnabled(context);
    }

    public static void openSettings(Context context) {
        NotificationPermissionUtils.openNotificationSettings(context);
    }
}
