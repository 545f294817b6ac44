/*
 * Immutable request holding an account id with either a password or a code. All three values are
 * fixed at construction and only read afterwards.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录请求：账号加密码，或账号加验证码
 */
public class GameAccountLoginRequest {

    private final String accountId;
    private final String password;
    private final String code;

    public GameAccountLoginRequest(String accountId, String password, String code) {
        this.accountId = accountId;
        this.password = password;
        this.code = code;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPassword() {
        return password;
    }

    public String getCode() {
        return code;
    }
}
