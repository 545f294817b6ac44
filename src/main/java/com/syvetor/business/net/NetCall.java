/*
 * Holds one Volley request so it can be cancelled later; create and from are the same factory.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * 已发出的一次请求
 */
public class NetCall {

    private final Request<?> request;

    private NetCall(Request<?> request) {
        this.request = request;
    }

    public static NetCall create(Request<?> request) {
        return new NetCall(request);
    }

    public static NetCall from(Request<?> request) {
        return create(request);
    }

    /** 取消这次请求（null 时不做事） */
    public static void cancel(NetCall call) {
        // A null call is ignored, so callers can cancel a request that was never started.
        if (call != null) {
            call.request.cancel();
        }
    }
}
