/*
 * Result callback for requests. onFail is a default alias that forwards to onFailure, so
 * implementers only write the two abstract methods.
 */
package com.telmeno.core.base.net;

/**
 * 网络请求的结果回调：成功带解析好的数据，失败带错误信息
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onFailure(String msg);

    /** 即 {@link #onFailure(String)} */
    default void onFail(String msg) {
        onFailure(msg);
    }
}
