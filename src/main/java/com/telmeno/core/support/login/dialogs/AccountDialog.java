/*
 * Registration-with-real-name dialog that only gathers input and shows results. The submit button
 * hands the trimmed name, ID number, phone, both passwords and the agreement checkbox to the
 * Listener. The Listener checks them and answers through the VerifyView methods implemented here,
 * which write into the message line or clear the form.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 注册账号并实名认证的弹窗
 */
public class AccountDialog extends BaseAntiDialog implements VerifyView {

    public interface Listener {
        void onPhoneVerify(VerifyView dialog, String name, String idCard, String phone, String pwd, String pwd2, boolean isCommit);

        /** 返回登录弹窗 */
        void onCancel();
    }

    private final Listener listener;

    private AccountDialog(Listener listener) {
        this.listener = listener;
    }

    public static AccountDialog newInstance(Listener listener) {
        return new AccountDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_account;
    }

    @Override
    protected void onBindView(View root) {
        // No validation happens here: the listener receives the fields as typed, even when empty,
        // and uses the passed dialog to report back.
        onClick(R.id.anti_btn_submit, v -> listener.onPhoneVerify(this, getText(R.id.anti_et_name),
                getText(R.id.anti_et_id_card), getText(R.id.anti_et_phone), getText(R.id.anti_et_password),
                getText(R.id.anti_et_password2), isChecked(R.id.anti_cb_agree)));
        onClick(R.id.anti_btn_back, v -> {
            // Dismissal is requested before onCancel, so the listener acts after this dialog has
            // begun closing.
            dismiss();
            listener.onCancel();
        });
    }

    @Override
    public void onNotConfirmed() {
        showMessage("请先阅读并同意用户协议和隐私政策", null);
    }

    @Override
    public void showInputError() {
        showMessage("请填写全部信息，并确认两次输入的密码一致", null);
    }

    @Override
    public void showIdCardError(String message) {
        showMessage("身份证号码无效", message);
    }

    @Override
    public void resetForm() {
        // Also clears anti_tv_message, so an old error does not stay after the reset.
        clearText(R.id.anti_et_name, R.id.anti_et_id_card, R.id.anti_et_phone,
                R.id.anti_et_password, R.id.anti_et_password2, R.id.anti_tv_message);
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void onVerifyFailed(String message) {
        showMessage("实名认证失败", message);
    }
}
