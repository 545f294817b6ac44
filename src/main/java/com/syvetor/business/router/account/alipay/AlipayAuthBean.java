/*
 * The constructor stores the authorization code in aliOpenId and the Alipay user id in aliUserId.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权结果：授权码与支付宝用户 id
 */
public class AlipayAuthBean {

    /** 授权码 */
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(String authCode, String userId) {
        this.aliOpenId = authCode;
        this.aliUserId = userId;
    }
}
