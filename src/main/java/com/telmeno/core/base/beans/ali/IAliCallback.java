/*
 * Callback for the SDK's Alipay login: it receives either a result with an auth code or a failure
 * message.
 */
package com.telmeno.core.base.beans.ali;

/**
 * SDK 支付宝登录的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult loginResult);

    void onLoginFailure(String message);
}
