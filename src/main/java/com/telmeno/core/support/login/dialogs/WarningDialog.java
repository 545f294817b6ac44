/*
 * Shows the healthy-gaming notice with a single OK button. Since the dialog cannot be cancelled,
 * that button is the only way on; it dismisses and then calls onNoticeShown.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 健康游戏忠告，确认后进入登录
 */
public class WarningDialog extends BaseAntiDialog {

    public interface Listener {
        void onNoticeShown();
    }

    private final Listener listener;

    private WarningDialog(Listener listener) {
        this.listener = listener;
    }

    public static WarningDialog newInstance(Listener listener) {
        return new WarningDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_warning;
    }

    @Override
    protected void onBindView(View root) {
        onClick(R.id.anti_btn_ok, v -> {
            dismiss();
            listener.onNoticeShown();
        });
    }
}
