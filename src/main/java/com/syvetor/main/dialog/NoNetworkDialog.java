package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.RetryCallback;

/**
 * 无网络提示，点重试交给回调
 */
public class NoNetworkDialog extends AlertDialog {

    public NoNetworkDialog(Activity activity, RetryCallback callback) {
        super(activity);
        setTitle("网络不可用");
        setMessage("请检查网络设置后重试");
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, "重试", (dialog, which) -> {
            if (callback != null) {
                callback.onRetry();
            }
        });
    }

    /**
     * 在 context 所在的页面（不是页面时用栈顶页面）弹出
     */
    public static void showNoNetworkDialog(Context context, RetryCallback callback) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new NoNetworkDialog(activity, callback).show();
    }
}
