/*
 * Two-button confirmation: confirm dismisses and then runs the given Runnable, and cancel only
 * dismisses. Because the base dialog cannot be cancelled, these buttons are the only way to close
 * it.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 退出确认弹窗
 */
public class ExitConfirmDialog extends BaseAntiDialog {

    /**
     * Runs on the confirm click, right after dismissal is requested.
     */
    private final Runnable onConfirm;

    private ExitConfirmDialog(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static ExitConfirmDialog newInstance(Runnable onConfirm) {
        return new ExitConfirmDialog(onConfirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_exit;
    }

    @Override
    protected void onBindView(View root) {
        onClick(R.id.anti_btn_confirm, v -> {
            dismiss();
            onConfirm.run();
        });
        onClick(R.id.anti_btn_cancel, v -> dismiss());
    }
}
