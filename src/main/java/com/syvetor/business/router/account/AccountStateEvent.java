package com.syvetor.business.router.account;

import unnamed.AccountEvent;

/**
 * 账号状态有变（EventBus 事件），订阅的页面据此刷新；也是主页面订阅的 {@link AccountEvent}
 */
public class AccountStateEvent extends AccountEvent {
}
