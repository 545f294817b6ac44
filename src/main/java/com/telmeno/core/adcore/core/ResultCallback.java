/*
 * Generic callback that receives a single result of type T.
 */
package com.telmeno.core.adcore.core;

/**
 * 单个结果的回调
 */
public interface ResultCallback<T> {

    void onResult(T t);
}
