/*
 * Callbacks through which login logic reports validation and login results back to a login dialog.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 账号登录界面
 */
public interface LoginView {

    /** 未勾选同意协议 */
    void onNotConfirmed();

    void onInputEmpty();

    void onLoginFailed(String message);

    void onLoginSuccess();
}
