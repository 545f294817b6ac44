/*
 * Plain public string fields with no validation; all start null until filled.
 */
package com.syvetor.business.pay;

/**
 * 微信支付参数（服务端下单后返回）
 */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
