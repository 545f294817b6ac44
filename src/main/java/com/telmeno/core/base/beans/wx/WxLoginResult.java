/*
 * Immutable result of a WeChat authorization. A result code of 0 means success, and the message
 * carries the details.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权的结果：0 为成功
 */
public class WxLoginResult {

    private final int resultCode;
    private final String msg;

    public WxLoginResult(int resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }
}
