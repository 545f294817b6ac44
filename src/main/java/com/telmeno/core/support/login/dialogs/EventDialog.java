/*
 * Real-name dialog for device-account mode. Submit passes the trimmed name and ID number, together
 * with this dialog, to Listener.onSubmitVerify. The Listener answers through the LoginView and
 * VerifyView methods here. Closing, switching to the account dialog and a successful login all
 * dismiss first and then notify the Listener; close and success also report to the optional
 * LoginDialogCallback.
 */
package com.telmeno.core.support.login.dialogs;

import android.view.View;

import com.telmeno.core.R;

/**
 * 设备账号模式下的实名认证弹窗：以设备号登录，未实名时填写姓名和身份证号
 */
public class EventDialog extends BaseAntiDialog implements LoginView, VerifyView {

    /** 登录成功时交给 {@link LoginDialogCallback#onAction} 的动作名 */
    public static final String ACTION_LOGIN = "login";

    public interface Listener {
        void onClose();

        /** 认证并登录完成 */
        void onConfirm();

        void onShowAccountDialog();

        void onShowPrimaryDialog();

        void onSubmitVerify(VerifyView dialog, String name, String idCard);
    }

    private final Listener listener;

    private EventDialog(Listener listener) {
        this.listener = listener;
    }

    public static EventDialog newInstance(Listener listener) {
        return new EventDialog(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_event;
    }

    @Override
    protected void onBindView(View root) {
        onClick(R.id.anti_btn_submit, v -> listener.onSubmitVerify(this,
                getText(R.id.anti_et_name), getText(R.id.anti_et_id_card)));
        onClick(R.id.anti_btn_account, v -> {
            dismiss();
            // Switching to the account dialog sends no LoginDialogCallback event beyond the
            // dismissal itself.
            listener.onShowAccountDialog();
        });
        onClick(R.id.anti_btn_close, v -> {
            dismiss();
            listener.onClose();
            if (dialogCallback != null) {
                dialogCallback.onCanceled();
            }
        });
    }

    @Override
    public void onNotConfirmed() {
        showMessage("请先阅读并同意用户协议和隐私政策", null);
    }

    @Override
    public void onInputEmpty() {
        showMessage("请输入姓名和身份证号码", null);
    }

    /** 设备号登录失败：显示本弹窗，由用户实名认证 */
    @Override
    public void onLoginFailed(String message) {
        // The listener is told first, then the message is posted. If this dialog is showing when
        // the post runs, the text lands in its message line; otherwise it appears as a Toast.
        listener.onShowPrimaryDialog();
        showMessage("登录失败", message);
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
        listener.onConfirm();
        // The callback hears onConfirmed, then onAction with ACTION_LOGIN, both after
        // Listener.onConfirm.
        if (dialogCallback != null) {
            dialogCallback.onConfirmed();
            dialogCallback.onAction(ACTION_LOGIN);
        }
    }

    @Override
    public void showInputError() {
        showMessage("请填写姓名和身份证号码", null);
    }

    @Override
    public void showIdCardError(String message) {
        showMessage("身份证号码无效", message);
    }

    @Override
    public void resetForm() {
        clearText(R.id.anti_et_name, R.id.anti_et_id_card, R.id.anti_tv_message);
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
