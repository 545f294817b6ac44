/*
 * onStart reports which login style began; WEIXIN is the only style defined.
 */
package com.syvetor.business.router.account.other;

/**
 * 第三方登录的开始与失败
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onStart(LOGIN_STYLE style);

    void onFailure();
}
