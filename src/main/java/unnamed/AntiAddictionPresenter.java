/*
 * Coordinates the login, real-name verification and play-time-limit dialogs and passes their
 * outcomes to a LoginCallback2. The constructor picks the primary dialog once: an EventDialog when
 * SupportManager already reports a login, otherwise a LoginDialog. Account, pay and warning
 * dialogs are built at once, while the verified and time-limit dialogs are created on first show.
 * Logins go through GameAccountLoginRequester and registration through GameAccountRegister, and a
 * successful login response is saved in PrefsManager before the callback hears of it. After such a
 * login the presenter registers itself with ReminderManager, which then drives its timeout and
 * limit methods.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.api.ExitHandler;
import com.telmeno.core.support.api.DataListener;
import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.SupportManager;
import com.telmeno.core.support.login.dialogs.AccountDialog;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.EventDialog;
import com.telmeno.core.support.login.dialogs.ExitConfirmDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogCallback;
import com.telmeno.core.support.login.dialogs.LoginView;
import com.telmeno.core.support.login.dialogs.PayDialog;
import com.telmeno.core.support.login.dialogs.VerifyView;
import com.telmeno.core.support.login.dialogs.WarningDialog;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedDialog;

import java.text.ParseException;

/**
 * Implements the listener interfaces of its own dialogs, so the constructor can pass this to
 * LoginDialog, AccountDialog, PayDialog and WarningDialog.
 */
public class AntiAddictionPresenter implements AntiAddictionListener, DialogVisibilityListener,
        LoginDialog.Listener, PayDialog.Listener, AccountDialog.Listener, WarningDialog.Listener {

    /**
     * Fixed at construction and never replaced. showLoginDialog casts it to LoginView, so that
     * path needs the chosen dialog to implement LoginView.
     */
    private BaseAntiDialog primaryDialog;
    private BaseAntiDialog accountDialog;
    private BaseAntiDialog warningDialog;
    
    /**
     * Set only in the logged-in branch, where it is the same object as primaryDialog; otherwise it
     * stays null. finishLoginFlow reads it only while SupportManager reports a login.
     */
    private EventDialog eventDialog;
    private BaseAntiDialog payDialog;
    private LoginCallback2 callback;
    private BaseAntiDialog verifiedDialog;
    /**
     * The three time-limit dialogs are each built once with their own
     * TimeLimitInfoDialog.newInstance argument and then reused on later shows.
     */
    private BaseAntiDialog touristTimeLimitDialog;
    private BaseAntiDialog nightTimeLimitDialog;
    private BaseAntiDialog playTimeDialog;

    private GameAccountLoginRequester gameAccountApi;
    private GameAccountRegister realNameApi;

    public AntiAddictionPresenter(){
        boolean isLogin = SupportManager.getInstance().isLoggedIn();
        if(isLogin) {
            // The chained assignment makes primaryDialog and eventDialog refer to one instance, so
            // showing the primary dialog shows the event dialog.
            primaryDialog = eventDialog = EventDialog.newInstance(new EventDialog.Listener() {
                @Override
                public void onClose() {
                    notifyDialogClosed();
                }

                @Override
                public void onConfirm() {
                    notifyDialogConfirmed();
                }

                @Override
                public void onShowAccountDialog() {
                    showAccountDialog();
                }

                @Override
                public void onShowPrimaryDialog() {
                    showPrimaryDialog();
                }

                @Override
                public void onSubmitVerify(VerifyView dialog, String name, String idCard) {
                    // The event dialog's verify path passes the device id as both the account and
                    // password arguments of requestVerify, whereas onPhoneVerify passes the phone
                    // and password the user typed.
                    String deviceId = DeviceInfo.getUniqueId(Utils.getApp());
                    String aid = DeviceInfo.getUniqueId(Utils.getApp());
                    requestVerify(dialog,name, idCard, deviceId, aid);
                }
            });
        }else{
            primaryDialog = LoginDialog.newInstance(this);
        }
        this.accountDialog = AccountDialog.newInstance(this);
        this.payDialog = PayDialog.newInstance(this);
        this.warningDialog = WarningDialog.newInstance(this);
        gameAccountApi = new GameAccountLoginRequester();
        realNameApi = new GameAccountRegister();
    }

    @Override
    public void setCallback(LoginCallback2 callback){
        this.callback =callback;
        showPrimaryDialogNow();
    }

    @Override
    public boolean isDialogShowing(){
        // The array is rebuilt on each call from the current fields, so dialogs not yet created
        // are null and isShowing counts them as not showing.
        BaseAntiDialog[] dialogs = {primaryDialog, payDialog, accountDialog,warningDialog,
                verifiedDialog, touristTimeLimitDialog, nightTimeLimitDialog,playTimeDialog};
        boolean isShow = false;
        for(BaseAntiDialog d : dialogs){
            isShow = isShow || isShowing(d);
        }
        return isShow;
    }

    @Override
    public void startLogin(LoginCallback2 callback) {
        login(true, false, callback);
    }

    @Override
    public void login(boolean login, boolean anti, LoginCallback2 callback) {
        this.callback = callback;
        PrefsManager prefs = PrefsManager.getInstance();
        String code = prefs.getUserId();
        // The stored token and user id are sent as a code login, and on success the token is saved
        // again as the first value in saveSettings.
        requestGameLogin(prefs.getToken(), code, anti, login);
    }

    @Override
    public void showExitDialog(DataListener listener){
        showExitConfirm(listener);
    }
    private boolean isShowing(BaseAntiDialog dialog){
        return dialog !=null && dialog.isShowing();
    }
    @Override
    public void showAccountDialog(){
        showAccountDialogNow();
    }
    @Override
    public void showPayDialog(){
        showPayDialogNow();
    }

    @Override
    public void showPrimaryDialog(){
        showPrimaryDialogNow();
    }

    @Override
    public void onVerifyResult(LoginView dialog, String account, String password, boolean isAuto) {
        if(!isAuto){
            dialog.onNotConfirmed();
        }else if(TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            dialog.onInputEmpty();
        }else{
            startAccountLogin(dialog, account, password);
        }
    }

    @Override
    public void onCancel(){
        showPrimaryDialogNow();
    }

    @Override
    public void onLogout() {
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        PrefsManager.getInstance().recordLaunch();

        if(callback != null){
            callback.onLogout();
        }
        registerListener();
    }

    /**
     * The session is cleared before the listener runs, so the exit handler already sees empty
     * login preferences.
     */
    private static void exitApp(DataListener listener) {
        PrefsManager.getInstance().clearSession();
        if(listener != null) {
            listener.onExitConfirmed();
        }
    }
    @Override
    public void onPhoneVerify(VerifyView dialog, String name, String idCard, String phone, String pwd, String pwd2,boolean isCommit) {
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            dialog.showInputError();
        } else if(!pwd.equals(pwd2)) {
            dialog.showInputError();
        } else {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // If validate throws ParseException, errorMsg keeps its initial decoded value and the
            // check below runs on that value.
            try {
                errorMsg = IdCardValidator.validate(idCard);
            }catch (ParseException pe){
                pe.printStackTrace();
            }
            if(!TextUtils.isEmpty(errorMsg) ){//身份证不合法
                dialog.showIdCardError(errorMsg);
            }else if(!isCommit){
                dialog.onNotConfirmed();
            }else{
                requestVerify(dialog,name, idCard, phone, pwd);
            }
        }
    }
    private void requestVerify(final VerifyView dialog,String name, String idCard, String account, String pwd) {
        // The register call takes account and password first, then name and ID card, which is the
        // reverse of this method's parameter order.
        realNameApi.register(account, pwd, name, idCard, new ResponseCallback<Object>() {

            @Override
            public void onSuccess(Object verified) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})+verified);
                finishLoginFlow(dialog);
            }

            @Override
            public void onFailure(String s) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                showVerifyMessage(dialog,s);
            }
        });
    }
    private void finishLoginFlow(final VerifyView dialog) {
        // callback.onVerified is sent before any follow-up. A logged-in user is then logged in
        // again through the event dialog; otherwise the form is reset and closed and the primary
        // dialog is shown again.
        if(callback != null){
            callback.onVerified();
        }
        if(SupportManager.getInstance().isLoggedIn()){
            // the device id serves as both account and password here
            startAccountLogin(eventDialog, DeviceInfo.getUniqueId(Utils.getApp()), DeviceInfo.getUniqueId(Utils.getApp()));
        }else {
            if (dialog != null) {
                dialog.resetForm();
                dialog.dismissDialog();
            }
            showPrimaryDialogNow();
        }
    }

    /**
     * A null dialog, as from finishLoginFlow callers without a view, makes a failed registration
     * silent here apart from the log line.
     */
    private void showVerifyMessage(VerifyView dialog, String msg) {
        if(dialog != null){
            dialog.onVerifyFailed(msg);
        }
    }

    @Override
    public void onNoticeShown(){
        showPrimaryDialogNow();
    }
    @Override
    public void notifyDialogClosed(){
        if(callback != null) {
            callback.onClose();
        }
    }
    @Override
    public void notifyDialogConfirmed(){
        if(callback != null) {
            callback.onConfirm();
        }
    }

    private void showPrimaryDialogNow(){
        primaryDialog.show();
    }

    private void showAccountDialogNow(){
        accountDialog.show();
    }

    private void showPayDialogNow(){
        payDialog.show();
    }

    @Override
    public void showWarningDialog(){
        warningDialog.show();
    }

    @Override
    public void showTouristTimeLimit() {
        if(touristTimeLimitDialog == null){
            touristTimeLimitDialog = TimeLimitInfoDialog.newInstance(0);
        }
        touristTimeLimitDialog.show();
    }

    @Override
    public void showNightTimeLimit() {
        if(nightTimeLimitDialog == null){
            nightTimeLimitDialog = TimeLimitInfoDialog.newInstance(1);
        }
        nightTimeLimitDialog.show();
    }


    @Override
    public void showVerifiedDialog() {
        if(verifiedDialog == null){
            verifiedDialog = new VerifiedDialog();
        }
        verifiedDialog.show();
    }

    @Override
    public BaseAntiDialog showPlayTimeDialog() {
        if(playTimeDialog == null){
            playTimeDialog = TimeLimitInfoDialog.newInstance(2);
        }
        playTimeDialog.show();

        return playTimeDialog;
    }

    @Override
    public void startAccountLogin(final LoginView dialog, final String account, final String pwd){
        gameAccountApi.loginWithPassword(account, pwd, new ResponseCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse resp) {
                applyLoginResponse(dialog, account, resp, true, true);
            }

            @Override
            public void onFailure(String message){
                handleLoginResult(dialog, message);
            }
        });
    }

    private void requestGameLogin(String token, String code, boolean anti, boolean auto){
        gameAccountApi.loginWithCode(token, code,new ResponseCallback<GameAccountLoginResponse>() {
            @Override
            public void onSuccess(GameAccountLoginResponse info) {
                applyLoginResponse(null, token, info, anti , auto);
            }

            @Override
            public void onFailure(String message){
                Toast.makeText(AdConfig.getContext(),message, Toast.LENGTH_LONG).show();
                showPrimaryDialogNow();
                PrefsManager.getInstance().clearSession();
            }
        });
    }

    private void handleLoginResult(LoginView dialog, String message){
        // When ReminderManager allows a reminder, the verified dialog is shown instead of the
        // dialog's own failure message; the callback gets onLoginFailed in either case.
        if(ReminderManager.getInstance().canShow()){
            showVerifiedDialog();
        }else if(dialog != null){
            dialog.onLoginFailed(message);
        }
        if(callback != null){
            callback.onLoginFailed(message);
        }
    }

    private void applyLoginResponse(LoginView dialog, String token, GameAccountLoginResponse info, boolean anti , boolean registerListener){
        if(dialog!=null){
            dialog.onLoginSuccess();
        }
        // Counters are reset before the new settings are saved, so a fresh login starts its limit
        // tracking from zero.
        PrefsManager.getInstance().resetCounters();
        // The cast drops any fraction of the maximum play hours, so 1.5 becomes 1 before it is
        // saved.
        int maxTime = (int) info.getJuvenilesPlayGameMaxHour();
        PrefsManager.getInstance().saveSettings(token, info.getToken(), info.getDeviceId(), maxTime, info.getIsAdult());
        if(callback != null && anti) {
            callback.onLoginSuccess(info);
        }
        if(registerListener) {
            registerListener();
        }
    }
    @Override
    public void onTouristTimeout(){
        // Exiting is left to the ExitHandler from SupportManager; if none is set, the timeout does
        // nothing.
        ExitHandler exitHandler =SupportManager.getInstance().getExitHandler();
        if(exitHandler != null){
            exitHandler.onTouristTimeoutAndExitApp();
        }
    }
    @Override
    public void onTimeLimitReached(){
        showPrimaryDialogNow();
    }

    @Override
    public boolean isLoginBlocked(){
        return isDialogShowing();
    }

    /**
     * 以给定账号（设备号）登录；失败时主弹窗显示出来做实名认证，弹窗事件交给 dialogCallback
     */
    @Override
    public void showLoginDialog(LoginDialogCallback dialogCallback, String account, String password){
        // The dialog callback is set before the asynchronous login starts, so it is in place when
        // the dialog reacts to the response.
        primaryDialog.setDialogCallback(dialogCallback);
        startAccountLogin((LoginView) primaryDialog, account, password);
    }

    @Override
    public void loginWithToken(LoginCallback2 callback){
        startLogin(callback);
    }

    @Override
    public BaseAntiDialog getDialog(){
        return showPlayTimeDialog();
    }

    @Override
    public void resetState(){
        showTouristTimeLimit();
    }

    @Override
    public void onNightMode(){
        showNightTimeLimit();
    }

    @Override
    public void onShortLimitReached(){
        showPlayTimeDialog();
    }

    @Override
    public void onLongLimitReached(){
        showPlayTimeDialog();
    }
    /**
     * Called after every login whose registerListener flag is true and after each logout.
     */
    private void registerListener(){
        ReminderManager.getInstance().setCallback(this);
    }

    private void showExitConfirm(final DataListener listener){
        // A new ExitConfirmDialog is built on each call; confirming it runs exitApp with the given
        // listener.
        ExitConfirmDialog.newInstance(() -> exitApp(listener)).show();
    }

}
