/*
 * Implementers must supply the six abstract callbacks. The three alternate names forward to them
 * by default, and onVerified and onConfirm do nothing unless overridden.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 登录与防沉迷流程的回调。
 * onLoginSuccess、onLoginFailed、onClose 是 onLoginResponse、onMessage、onCancel 的另一名字。
 */
public interface LoginCallback2 {

    void onLoginResponse(GameAccountLoginResponse response);

    /** 以游客身份进入 */
    void onLogout();

    void onTimeout();

    void onStart();

    void onCancel();

    void onMessage(String message);

    /**
     * Overriding this alone means a call through onLoginResponse skips the override.
     */
    default void onLoginSuccess(GameAccountLoginResponse response) {
        onLoginResponse(response);
    }

    default void onLoginFailed(String message) {
        onMessage(message);
    }

    default void onClose() {
        onCancel();
    }

    /** 实名认证已通过 */
    default void onVerified() {}

    /** 弹窗中的认证并登录已完成 */
    default void onConfirm() {}
}
