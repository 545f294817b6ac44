/*
 * Explains that top-up is unavailable without real-name verification. The account button dismisses
 * and then asks the Listener to open the registration dialog, and the close button only dismisses.
 * With the dialog non-cancelable, these are the only ways out.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 充值限制说明：未实名用户不能充值，可转去注册实名
 */
public class PayDialog extends BaseAntiDialog {

    public interface Listener {
        void showAccountDialog();
    }

    private final Listener listener;

    private PayDialog(Listener listener) {
        this.listener = listener;
    }

    public static PayDialog newInstance(Listener listener) {
        return new PayDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_pay;
    }

    @Override
    protected void onBindView(View root) {
        onClick(R.id.anti_btn_account, v -> {
            dismiss();
            listener.showAccountDialog();
        });
        onClick(R.id.anti_btn_close, v -> dismiss());
    }
}
