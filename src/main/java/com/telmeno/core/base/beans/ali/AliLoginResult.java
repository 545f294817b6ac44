/*
 * Read-only holder for the auth code returned by an Alipay login.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝登录的结果：授权码
 */
public class AliLoginResult {

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
