/*
 * One-method callback that receives the code and message together as a Pair.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果回调：first 为结果码（0 成功、1 取消、2 失败、3 其他），second 为提示信息
 */
public interface WxPayCallback {
    void onPayResult(Pair<Integer, String> result);
}
