/*
 * Keeps one process-wide account manager that follows app lifecycle events, tracks the current
 * activity and routes login through a lazily created anti-addiction session. getInstance builds it
 * once and installs the default exit handler. init must be called with the Application to register
 * the foreground/background observer and the activity callbacks. login and setDataListener create
 * the shared session on first use, and getSession returns null until one of them has run. Whether
 * a token is stored in PrefsManager decides the login state, which gates the user id, token and
 * refresh-token getters.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;

import unnamed.AntiAddictionListener;
import unnamed.AntiAddictionPresenter;
import unnamed.DeviceInfo;
import unnamed.Logger;
import unnamed.PrefsManager;
import unnamed.ReminderManager;

/**
 * 游戏账户管理类（单例）。
 * 主要提供模块初始化、登录、免密登录等账号功能。
 */
public class SupportManager implements SupportApi, AppInitializer {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed manager.
     */
    private static volatile SupportApi instance;
    /**
     * Default exit handler: it logs a warning and then ends the app through AppUtils.exitApp.
     */
    private final ExitHandler exitAction = SupportManager::exitApp;
    private ExitHandler exitHandler;
    private AntiAddictionListener session;
    private boolean loginRequired = true;
    private boolean dialogEnabled = true;
    private boolean loggedIn = false;
    /**
     * Holds whichever activity was most recently created, started or resumed; pause, stop and
     * destroy leave it unchanged.
     */
    private Activity currentActivity;
    /**
     * Changed only through setBackgrounded; the process lifecycle handlers below do not update it.
     */
    private boolean backgrounded = false;

    public static SupportApi getInstance() {
        if (instance == null) {
            synchronized (SupportManager.class) {
                if (instance == null) {
                    SupportManager supportManager = new SupportManager();
                    // The default exit handler is set before the instance is published, so the
                    // first caller already finds it in place.
                    supportManager.setExitHandler(supportManager.exitAction);
                    instance = supportManager;
                }
            }
        }
        return instance;
    }

    private SupportManager() {}

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    @Override
    public void init(Application context) {
        // Reminders are switched on or off from AdConfig before the lifecycle observers are
        // registered.
        setSdkEnabled(AdConfig.isEnabled());
        
        // ProcessLifecycleOwner reports on the app as a whole, so ON_STOP fires once no activity
        // is visible and ON_START fires when the app returns to the foreground; these pause and
        // resume the reminders.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                handleBackground();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                handleForeground();
            }
        });

        // Register Activity lifecycle callbacks
        context.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                SupportManager.this.currentActivity = activity;
            }
            @Override
            public void onActivityStarted(Activity activity) {
                SupportManager.this.currentActivity = activity;
            }
            @Override
            public void onActivityResumed(Activity activity) {
                SupportManager.this.currentActivity = activity;
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public boolean login(LoginCallback2 loginCallback) {
        if (session == null) {
            session = new AntiAddictionPresenter();
        }
        // A blocked session ends the call with false before any token check or dialog.
        if (session.isLoginBlocked()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            // Without a stored token a fresh login is started, either directly or through a
            // dialog; both paths return false, so true means only that a token login was started.
            if (!PrefsManager.getInstance().hasToken()) {
                // getInstance returns this same singleton, so this reads the flag set through
                // setLoggedIn.
                if (getInstance().isLoggedIn()) {
                    session.showLoginDialog(new LoginDialogCallback() {
                        @Override
                        public void onShown() {}

                        @Override
                        public void onDismissed() {}

                        @Override
                        public void onAction(String str) {
                            // Login starts only when the dialog reports an action string equal to
                            // this decoded value; any other action is ignored.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                                SupportManager.this.getSession().startLogin(loginCallback);
                            }
                        }

                        @Override
                        public void onConfirmed() {}

                        @Override
                        public void onCanceled() {}
                    }, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
                } else {
                    session.startLogin(loginCallback);
                }
                return false;
            } else {
                session.loginWithToken(loginCallback);
                return true;
            }
        }
    }

    @Override
    public int getLoginState() {
        // A token takes precedence over the count flag: with both present the state is 2, with
        // only the count flag it is 1, and with neither it is 0.
        if (PrefsManager.getInstance().hasToken()) {
            return 2;
        } else if (PrefsManager.getInstance().isCountSet()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void setDataListener(DataListener dataListener) {
        if (session == null) {
            session = new AntiAddictionPresenter();
        }
        // The listener is handed to the session's showExitDialog rather than stored in this
        // manager.
        session.showExitDialog(dataListener);
    }

    @Override
    public void setExitHandler(ExitHandler exitHandler) {
        this.exitHandler = exitHandler;
    }

    @Override
    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    @Override
    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public void setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
    }

    @Override
    public boolean isLoginRequired() {
        return loginRequired;
    }

    @Override
    public boolean isDialogEnabled() {
        return dialogEnabled;
    }

    @Override
    public ExitHandler getExitHandler() {
        return exitHandler;
    }

    @Override
    public String getUserId() {
        // Returns null unless getLoginState is 2, that is, unless a token is stored; the same gate
        // applies to getToken and getRefreshToken.
        return isFullyLoggedIn() ? PrefsManager.getInstance().getUserId() : null;
    }

    @Override
    public String getToken() {
        return isFullyLoggedIn() ? PrefsManager.getInstance().getToken() : null;
    }

    @Override
    public String getRefreshToken() {
        // The value returned here is the one PrefsManager gives from getDeviceId.
        return isFullyLoggedIn() ? PrefsManager.getInstance().getDeviceId() : null;
    }

    public void handleBackground() {
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reminders are paused while the whole app is in the background and resumed in
        // handleForeground.
        ReminderManager.getInstance().pause();
    }

    public void handleForeground() {
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ReminderManager.getInstance().resume();
    }

    @Override
    public void setSdkEnabled(boolean enabled) {
        // This is a static switch on ReminderManager, so it applies at class level rather than to
        // this manager alone.
        ReminderManager.setEnabled(enabled);
    }

    private boolean isFullyLoggedIn() {
        return getLoginState() == 2;
    }

    private static void exitApp() {
        Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
    }

    @Override
    public AntiAddictionListener getSession() {
        return session;
    }
}
