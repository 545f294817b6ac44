/*
 * show builds the consent dialog and returns it already on screen. setCancelable(false) means back
 * and outside taps cannot close it, so the user must pick Agree or Disagree. Agree and Disagree
 * close it through AlertDialog's own handling.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 隐私协议弹窗：同意后记下并回调 onAgreed()；不同意则关闭页面。每个按钮都回调 onButtonClick(btnId)。
 */
public class PrivacyAgreementDialog {

    public static final int BUTTON_AGREE = 0;
    public static final int BUTTON_DISAGREE = 1;
    public static final int BUTTON_POLICY = 2;

    public static AlertDialog show(Activity activity, Runnable onAgreed, PrivacyAgreementCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Privacy agreement")
                .setMessage("Please read and agree to the user agreement and privacy policy before using the app.")
                .setCancelable(false)
                .setPositiveButton("Agree", (d, which) -> {
                    callback.onButtonClick(BUTTON_AGREE);
                    onAgreed.run();
                    callback.onAgreed();
                })
                .setNegativeButton("Disagree", (d, which) -> {
                    callback.onButtonClick(BUTTON_DISAGREE);
                    activity.finish();
                })
                .setNeutralButton("Privacy policy", null)
                .create();
        // getButton returns the button only after show, and setting its listener directly replaces
        // AlertDialog's dismissing handler.
        dialog.show();
        // 隐私政策按钮只回调，弹窗留着，用户仍要同意或不同意
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> callback.onButtonClick(BUTTON_POLICY));
        return dialog;
    }
}
