package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议弹窗回调：a() 已同意；a(btnId) 用户点了按钮（0 同意，1 不同意，2 查看协议）
 */
public interface a {

    void a();

    void a(int btnId);
}
