/*
 * Receives the failure as a CommonResp carrying its code and message.
 */
package com.telmeno.core.support.functions.common;

/**
 * 请求失败的回调（主线程）
 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}
