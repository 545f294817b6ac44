package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 启动失败（设备激活失败）提示，按钮重新启动应用
 */
public class LaunchAppFailDialog extends AlertDialog {

    public interface OnRetryListener {
        void onRetry();
    }

    public LaunchAppFailDialog(Activity activity, OnRetryListener listener) {
        super(activity);
        setTitle("Launch failed");
        setMessage("The app could not start. Please check the network and try again.");
        setCancelable(false);
        setButton(DialogInterface.BUTTON_POSITIVE, "Retry", (dialog, which) -> listener.onRetry());
    }
}
