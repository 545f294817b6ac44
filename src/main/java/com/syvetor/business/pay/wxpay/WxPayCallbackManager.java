/*
 * Single slot for the pending WeChat Pay callback. setCallback overwrites any earlier callback,
 * and getCallback returns the current one without clearing it, so the slot keeps the last callback
 * until it is replaced.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 保存当前这笔微信支付的回调，等微信回到 WXEntryActivity 时取出
 */
public class WxPayCallbackManager {
    private static final WxPayCallbackManager instance = new WxPayCallbackManager();

    private WxPayCallback callback;

    private WxPayCallbackManager() {
    }

    public static WxPayCallbackManager getInstance() {
        return instance;
    }

    public WxPayCallback getCallback() {
        return callback;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
