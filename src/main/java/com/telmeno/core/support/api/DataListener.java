/*
 * One callback, onExitConfirmed, with no argument or result.
 */
package com.telmeno.core.support.api;

/**
 * 退出确认弹窗的结果回调
 */
public interface DataListener {

    void onExitConfirmed();
}
