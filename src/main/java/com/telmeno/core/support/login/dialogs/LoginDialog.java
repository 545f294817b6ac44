/*
 * Account and password login dialog. The login button passes the trimmed account, password and
 * agreement checkbox, together with this dialog, to Listener.onVerifyResult. The Listener replies
 * through the LoginView methods. The register and tourist buttons dismiss first and then hand off
 * to the Listener.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 账号密码登录弹窗，可转去注册实名或以游客身份进入
 */
public class LoginDialog extends BaseAntiDialog implements LoginView {

    public interface Listener {
        /** @param agreed 是否已同意用户协议 */
        void onVerifyResult(LoginView dialog, String account, String password, boolean agreed);

        void showAccountDialog();

        /** 以游客身份进入 */
        void onLogout();
    }

    private final Listener listener;

    private LoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static LoginDialog newInstance(Listener listener) {
        return new LoginDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_login;
    }

    @Override
    protected void onBindView(View root) {
        onClick(R.id.anti_btn_login, v -> listener.onVerifyResult(this,
                getText(R.id.anti_et_account), getText(R.id.anti_et_password), isChecked(R.id.anti_cb_agree)));
        onClick(R.id.anti_btn_register, v -> {
            dismiss();
            listener.showAccountDialog();
        });
        onClick(R.id.anti_btn_tourist, v -> {
            dismiss();
            listener.onLogout();
        });
    }

    @Override
    public void onNotConfirmed() {
        showMessage("请先阅读并同意用户协议和隐私政策", null);
    }

    @Override
    public void onInputEmpty() {
        showMessage("请输入账号和密码", null);
    }

    @Override
    public void onLoginFailed(String message) {
        // The failure detail is appended after a colon when it is non-empty.
        showMessage("登录失败", message);
    }

    @Override
    public void onLoginSuccess() {
        // Only closes the dialog; unlike EventDialog, it sends no LoginDialogCallback events.
        dismiss();
    }
}
