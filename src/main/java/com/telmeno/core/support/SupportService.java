/*
 * Implements ISupportService. launchWithdrawActivity starts WithdrawActivity. LaunchGeneralDialog
 * shows a plain message dialog on the UI thread over the given activity or the topmost one.
 */
package com.telmeno.core.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

import unnamed.MainThreadPoster;

/**
 * SDK 支持模块服务：打开提现页、弹出通用弹窗
 */
public class SupportService implements ISupportService {

    @Override
    public void launchWithdrawActivity(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 通用弹窗：在当前页面上显示 dialogExtra 的内容（代码里没有按 dialogKind 区分的弹窗，各种类同样显示） */
    @Override
    public void LaunchGeneralDialog(Context context, int dialogKind, String dialogExtra, SceneAdPath sceneAdPath) {
        MainThreadPoster.runOnUiThread(() -> {
            Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
            // With no activity available, or one that is finishing, the dialog is skipped without
            // notice, since a finishing activity cannot host a new window.
            if (activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity).setMessage(dialogExtra).setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }
}
