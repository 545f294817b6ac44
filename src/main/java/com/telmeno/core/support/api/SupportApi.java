/*
 * Account and anti-addiction contract extending AppInitializer. It tracks the current activity and
 * background state, runs login with a LoginCallback2, and exposes login state and tokens. It also
 * holds exit and data listeners, plus on/off flags for login, dialogs and the SDK.
 */
package com.telmeno.core.support.api;

import android.app.Activity;

import unnamed.AntiAddictionListener;

/**
 * 账号与防沉迷模块对外接口，由 {@link SupportManager} 实现
 */
public interface SupportApi extends AppInitializer {

    Activity getCurrentActivity();

    void setBackgrounded(boolean backgrounded);

    /** @return 已有登录凭证、直接免密登录时为 true */
    boolean login(LoginCallback2 loginCallback);

    /** @return 0 未登录，1 游客，2 已登录 */
    int getLoginState();

    void setDataListener(DataListener dataListener);

    void setExitHandler(ExitHandler exitHandler);

    ExitHandler getExitHandler();

    void setLoginRequired(boolean loginRequired);

    boolean isLoginRequired();

    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    void setDialogEnabled(boolean dialogEnabled);

    boolean isDialogEnabled();

    String getUserId();

    String getToken();

    String getRefreshToken();

    void setSdkEnabled(boolean enabled);

    AntiAddictionListener getSession();
}
