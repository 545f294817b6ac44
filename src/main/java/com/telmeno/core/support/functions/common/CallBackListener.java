/*
 * Generic over the result type T that is delivered to onSuccess.
 */
package com.telmeno.core.support.functions.common;

/**
 * 请求成功的回调（主线程）
 */
public interface CallBackListener<T> {

    void onSuccess(T data);
}
