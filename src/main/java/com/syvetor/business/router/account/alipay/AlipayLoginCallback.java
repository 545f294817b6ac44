/*
 * Three outcomes of an Alipay authorization: a result bean, an error message, or a cancel.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权回调
 */
public interface AlipayLoginCallback {

    void onResult(AlipayAuthBean bean);

    void onError(String error);

    void onCancel();
}
