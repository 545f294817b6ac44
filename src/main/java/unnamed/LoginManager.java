/*
 * Serves as the single entry point for WeChat and Alipay login and logout through one lazily
 * created instance. Each Context-based method first resolves an Activity from the Context, falling
 * back to the top activity, and returns without calling the callback when neither exists. It then
 * delegates to WeChatAuthHelper or AlipayAuthHelper. The login methods first check that the target
 * app is installed and report onError directly on the caller's thread when it is not.
 * loginWeChatWithCallback wraps loginWeChat and turns its error and cancel results into
 * LoginCallback calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements WeChatLoginApi, AlipayLoginApi, AccountLoginApi {

    /**
     * This is the holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once, even across threads.
     */
    private static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void loginWeChat(Context context, Callback2 callback) {
        // A null Context, or one with no resolvable Activity, returns without touching the
        // callback, so a caller waiting on the callback gets no answer at all.
        if (context == null)
            return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
            if (activity == null)
                return;
        }
        if (!AppHelper.isWeixinInstalled(activity)) {
            // The callback is called without a null check and on the caller's own thread, so it
            // must be non-null here. Later results from WeChatAuthHelper arrive through the SDK
            // listener instead.
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        WeChatAuthHelper.loginWithWeChat(activity, callback);
    }

    @Override
    public void logoutWeChat(Context context, Callback2 callback) {
        if (context == null)
            return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
            if (activity == null)
                return;
        }
        WeChatAuthHelper.logoutWeChat(activity, callback);
    }

    @Override
    public void loginAlipay(Context context, AlipayLoginCallback callback) {
        if (context == null)
            return;
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
            if (activity == null)
                return;
        }
        // Unlike the WeChat check, the Alipay check takes no Context. Any failure after this point
        // comes back through AlipayAuthHelper's main-thread posting.
        if (!AppHelper.isAlipayInstalled()) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AlipayAuthHelper.startAlipayAuth(activity, callback);
    }

    @Override
    public void logoutAlipay(Context context, AlipayLoginCallback callback) {

    }

    @Override
    public void loginWeChatWithCallback(String s, Context context, final LoginCallback loginCallback) {
        // If WeChat is not installed, nothing happens and loginCallback receives neither onStart
        // nor onFailure. loginWeChat repeats this installation check internally.
        if (AppHelper.isWeixinInstalled(context)) {
            if (loginCallback != null) {
                loginCallback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
            }
            loginWeChat(context, new WeChatAuthCallbackAdapter() {
                @Override
                public void onResult(RequestParams requestParams) {
                    super.onResult(requestParams);
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    if (loginCallback != null) {
                        loginCallback.onFailure();
                    }
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    if (loginCallback != null) {
                        loginCallback.onFailure();
                    }
                }
            });
        }
    }
}
