/*
 * Implemented by hosts of PrivacyAgreementDialog; btnId takes that class's BUTTON_ constants.
 */
package com.telmeno.core.privacyAgreement;

/**
 * 隐私协议弹窗回调：onAgreed() 已同意；onButtonClick(btnId) 用户点了按钮（0 同意，1 不同意，2 查看协议）
 */
public interface PrivacyAgreementCallback {

    void onAgreed();

    void onButtonClick(int btnId);
}
