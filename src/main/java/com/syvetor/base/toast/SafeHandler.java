/*
 * Delivers messages to the wrapped handler's handleMessage, but catches and prints any Exception
 * raised during dispatch so one failing message does not crash the looper thread.
 */
package com.syvetor.base.toast;

import android.os.Handler;
import android.os.Message;

/**
 * 包装 Toast 内部的 Handler，吞掉分发消息时的异常
 */
public class SafeHandler extends Handler {

    private final Handler wrapped;

    public SafeHandler(Handler wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // super.dispatchMessage either runs a posted callback or ends in handleMessage below,
            // so both paths sit inside this catch.
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        wrapped.handleMessage(msg);
    }
}
