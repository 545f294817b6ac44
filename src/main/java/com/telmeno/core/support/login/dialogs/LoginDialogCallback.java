/*
 * Optional listener set on any BaseAntiDialog: the base fires onShown and onDismissed, and
 * subclasses fire the rest.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 登录弹窗的事件回调
 */
public interface LoginDialogCallback {

    void onShown();

    void onDismissed();

    /** 弹窗内发生的动作，如 {@link EventDialog#ACTION_LOGIN} */
    void onAction(String action);

    void onConfirmed();

    void onCanceled();
}
