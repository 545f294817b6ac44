/*
 * Static helpers that pass a result or a failure message to a callback, doing nothing when the
 * callback is null.
 */
package com.telmeno.core.base.net;

/**
 * 把请求结果交给回调（回调可为空）
 */
public final class RequestCallbackDispatcher {

    /**
     * The private constructor blocks instances, since the class holds only static helpers.
     */
    private RequestCallbackDispatcher() {
    }

    public static <T> void dispatchSuccess(RequestCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static void dispatchFailure(RequestCallback<?> callback, String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }
}
