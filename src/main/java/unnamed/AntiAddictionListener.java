/*
 * Declares what an anti-addiction session must offer: password or token logins that report through
 * a LoginCallback2, and the login, real-name, payment, exit and time-limit dialogs. The two
 * boolean queries expose dialog state, and the notify methods let a dialog report back to the
 * session that it was closed or confirmed.
 */
package unnamed;

import com.telmeno.core.support.api.DataListener;
import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;
import com.telmeno.core.support.login.dialogs.LoginView;

/**
 * 防沉迷会话：登录、实名与各类限制弹窗
 */
public interface AntiAddictionListener {

    /** 有防沉迷弹窗显示时不再发起登录 */
    boolean isLoginBlocked();

    boolean isDialogShowing();

    void showLoginDialog(LoginDialogCallback dialogCallback, String account, String password);

    void setCallback(LoginCallback2 callback);

    void startLogin(LoginCallback2 callback);

    void loginWithToken(LoginCallback2 callback);

    void login(boolean login, boolean anti, LoginCallback2 callback);

    void startAccountLogin(LoginView dialog, String account, String pwd);

    void showExitDialog(DataListener listener);

    void showPrimaryDialog();

    void showAccountDialog();

    void showPayDialog();

    void showWarningDialog();

    void showVerifiedDialog();

    void showTouristTimeLimit();

    void showNightTimeLimit();

    /**
     * The only show method that returns its dialog, so the caller keeps a handle to the play-time
     * dialog it opened.
     */
    BaseAntiDialog showPlayTimeDialog();

    void notifyDialogClosed();

    void notifyDialogConfirmed();

    /** 游客时长用尽，退出应用 */
    void onTouristTimeout();

    /** 时长用尽，回到登录弹窗 */
    void onTimeLimitReached();
}
