/*
 * Starts SDK function pages; openSetting passes bean as the Serializable extra that
 * SettingActivity reads.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

/**
 * SDK 功能页入口
 */
public class SupportFunctions {

    /** 打开设置页 */
    public static void openSetting(Context context, SettingBean bean) {
        Intent intent = new Intent(context, SettingActivity.class).putExtra(SettingActivity.EXTRA_SETTING, bean);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
