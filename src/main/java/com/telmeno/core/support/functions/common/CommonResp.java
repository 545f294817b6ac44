/*
 * Immutable pair of a code and a message; dealByVolleyError turns a Volley error into one.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;

/**
 * 通用结果：结果码与说明
 */
public class CommonResp {

    /** 没有服务器应答（网络错误等）时的结果码 */
    public static final int CODE_NO_RESPONSE = -1;

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** 由请求错误得到结果：有 HTTP 应答时取其状态码，否则为 {@link #CODE_NO_RESPONSE} */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // A 500 reply gives code 500; a timeout or a lost connection, with no networkResponse,
        // gives -1, as does a null error, whose message is then null.
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : CODE_NO_RESPONSE;
        return new CommonResp(code, error == null ? null : error.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
