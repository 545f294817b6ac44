/*
 * Implements the account service interface, mostly by handing each call to the UserSessionManager
 * singleton. Binding and package display go instead to the main service reached through
 * RouterManager. init must run before getUserId, because the preference lookup there uses the
 * application context stored by init. The user ID is the only value cached here. Token, user info
 * and channel are read from the session manager on every call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class AccountServiceImpl implements IAccountService {

    /**
     * Set by init to the application context rather than the passed-in one, so the service does
     * not keep a shorter-lived context such as an Activity.
     */
    private Context appContext;
    /**
     * Despite its name, this caches the value getUserId reads from user preferences. It stays null
     * until that first read.
     */
    private String cachedToken;

    public AccountServiceImpl() {
    }

    @Override
    public void init(Context application) {
        appContext = application.getApplicationContext();
    }

    @Override
    public String getUserId() {
        // Preferences are read again whenever the cache is null or empty. An empty stored value is
        // therefore re-read on every call until a non-empty one is saved.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = SpHelper.getUserPrefs(appContext)
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void updateActivityChannel(String channel) {
        UserSessionManager.getInstance().updateChannel(channel);
    }

    @Override
    public void authorizeWeixin(Context context, Callback2 callback) {
        UserSessionManager.getInstance().loginWeChat(context, callback);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayLoginCallback callback) {
        UserSessionManager.getInstance().loginAlipay(context, callback);
    }

    @Override
    public String getToken() {
        UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
        // Returns null both when no user info is loaded and when the loaded info has no token.
        if (userInfo == null || userInfo.token == null) {
            return null;
        }
        return userInfo.token;
    }

    @Override
    public void logout() {
        UserSessionManager.getInstance().clearUserInfo();
        // After the session is cleared, user info is requested again at once with no listener, so
        // no caller is told the outcome.
        login((AccountListener) null);
    }

    @Override
    public void login(AccountListener login) {
        UserSessionManager.getInstance().requestUserInfo(login);
    }

    @Override
    public UserInfo getUserInfo() {
        return UserSessionManager.getInstance().getUserInfo();
    }

    @Override
    public String getChannel() {
        return UserSessionManager.getInstance().getChannel();
    }

    @Override
    public void bindWeixin(RequestParams params, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception {
        // Exceptions thrown while submitting the task reach the caller through the declared throws
        // clause.
        RouterManager.getInstance().getMainService().submitTask(params, listener, errorListener);
    }

    @Override
    public void bindAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception {
        RouterManager.getInstance().getMainService().submitAlipayAuth(bean, listener, errorListener);
    }

    @Override
    public void showPackageInfo(Activity activity) {
        // Only attaches the activity to the main service; what is then shown depends on that
        // service.
        RouterManager.getInstance().getMainService().attachActivity(activity);
    }
}
