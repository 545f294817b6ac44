package com.telmeno.core.base.net;

/**
 * 网络请求的结果回调，与 {@link RequestCallback} 是同一个回调
 */
public interface ResponseCallback<T> extends RequestCallback<T> {
}
