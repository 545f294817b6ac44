/*
 * Public code and message, unset until the sender fills them.
 */
package com.syvetor.business.pay;

/**
 * 支付结果事件：code 0 成功、1 取消、2 失败、3 其他
 */
public class PayEvent {
    public int code;
    public String message;
}
