/*
 * Callbacks through which verification logic reports input problems, failures and form resets back
 * to a registration or real-name dialog.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 实名认证（注册）界面
 */
public interface VerifyView {

    /** 未勾选同意协议 */
    void onNotConfirmed();

    /** 信息未填全或两次密码不一致 */
    void showInputError();

    void showIdCardError(String message);

    void resetForm();

    void dismissDialog();

    void onVerifyFailed(String message);
}
