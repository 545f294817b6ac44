/*
 * Keeps the signed-in user's info in memory and in user prefs. requestUserInfo fetches it through
 * ApiRequester2, stores it as JSON, refreshes LoginStateManager and reports it to an
 * AccountListener on the main thread. getUserInfo reloads from prefs whenever the in-memory copy
 * is null, while saveUserInfo and clearUserInfo keep memory and prefs in step. The class also
 * forwards WeChat and Alipay logins to LoginManager and stores a channel value in user prefs,
 * sending a Sensors analytics event when the channel changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class UserSessionManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile UserSessionManager instance = null;

    private static final String KEY_USER_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    private UserInfo userInfo;

    /**
     * Resolved once, when the instance is constructed, so a new instance made after
     * releaseInstance looks the push service up again.
     */
    private final IPushService pushService = RouterManager.getInstance().getPushService();

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the same class lock as getInstance's inner block. After a release, the next
     * getInstance builds a fresh instance with userInfo null, which getUserInfo then refills from
     * prefs.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public void requestUserInfo(final AccountListener listener) {
        try {
            // The catch only handles exceptions thrown while the request is being built; response
            // and error results come back through the two lambdas.
            ApiRequester2.getInstance().requestWithUserInfo(object -> handleUserInfoResponse(listener, object), error -> notifyRequestError(listener, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLoginError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleUserInfoResponse(final AccountListener listener, JSONObject object) {
        // A missing key gives an empty string from optString. Whenever parsing yields null, the
        // listener is sent an error instead of a user.
        UserInfo userInfo = JSON.parseObject(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
        if (userInfo == null) {
            notifyRequestError(listener, new VolleyError("no user info in the response"));
            return;
        }
        // The order is save first, then refresh the login state, then notify the listener.
        saveUserInfo(userInfo);
        LoginStateManager.getInstance().refreshState();
        if (listener != null) {
            // Both success and error reach the listener through MainThreadPoster.post, so
            // AccountListener methods always run on the main thread.
            MainThreadPoster.post(() -> notifyUserInfo(listener, userInfo));
        }
    }

    private static void notifyUserInfo(AccountListener listener, UserInfo userInfo) {
        listener.onLoginSuccess(userInfo);
    }

    private static void notifyRequestError(final AccountListener listener, final VolleyError error) {
        if (listener != null) {
            MainThreadPoster.post(
                    () -> deliverErrorMessage(listener, error));
        }
    }

    private static void deliverErrorMessage(AccountListener listener, VolleyError error) {
        listener.onLoginError(error.getMessage());
    }

    public void loginWeChat(Context context, final Callback2 callback) {
        // Each callback method is forwarded unchanged. The outer callback is called without null
        // checks, so it must be non-null.
        LoginManager.getInstance().loginWeChat(context, new Callback2() {
            @Override
            public void onResult(RequestParams params) {
                callback.onResult(params);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    public void loginAlipay(Context context, final AlipayLoginCallback callback) {
        LoginManager.getInstance().loginAlipay(context, new AlipayLoginCallback() {
            @Override
            public void onResult(AlipayAuthBean alipayAuthBean) {
                callback.onResult(alipayAuthBean);
            }

            @Override
            public void onError(String s) {
                callback.onError(s);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    private void clearLocalData() {
        AnalyticsHelper.warmUp();
        AdConfig.setChannel("");
    }

    public void loadUserFromCache() {
        try {
            SpHelper prefs = SpHelper.getCachePrefs(AppHelper.getApplication());
            // This reads from the cache prefs with its own key, while getChannel and updateChannel
            // use KEY_CHANNEL in the user prefs.
            String channel = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(channel)) {
                // the value may not be stored yet, so read it again after a delay
                MainThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpHelper prefs = SpHelper.getCachePrefs(AppHelper.getApplication());
                        String channel = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onChannelLoaded(channel);
                    }
                }, 2000L);
            } else {
                onChannelLoaded(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onChannelLoaded(String channel) {
    }

    public void updateChannel(String channelNew) {
        // A null channel leaves prefs untouched. An empty channel is still stored, overwriting the
        // old value, but is not tracked as an event.
        if (channelNew == null) {
            return;
        }
        // The old value comes from the account service. For example, with old "a", a new value "b"
        // sends the event and stores "b", while a new value "a" sends nothing and stores "a"
        // again.
        String channelOld = RouterManager.getInstance().getAccountService().getChannel();
        if (!TextUtils.isEmpty(channelNew) && !channelNew.equals(channelOld)) {
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channelNew);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SpHelper prefs = SpHelper.getUserPrefs(AppHelper.getApplication());
        prefs.putString(KEY_CHANNEL, channelNew);
        prefs.commit2();
    }

    public String getChannel() {
        // Returns an empty string when no channel has been stored.
        return SpHelper.getUserPrefs(AppHelper.getApplication()).getString(KEY_CHANNEL, "");
    }

    public UserInfo getUserInfo() {
        SpHelper prefs = SpHelper.getUserPrefs(AppHelper.getApplication());
        // Prefs are read only when the in-memory copy is null. If prefs hold nothing either, the
        // parse gives null and the next call tries again.
        if (userInfo == null) {
            userInfo = JSON.parseObject(prefs.getString(KEY_USER_INFO, null), UserInfo.class);
        }
        return userInfo;
    }

    /**
     * 清除内存和 Prefs 里的用户信息
     */
    public void clearUserInfo() {
        userInfo = null;
        SpHelper.getUserPrefs(AppHelper.getApplication()).removeKey(KEY_USER_INFO);
    }

    private void saveUserInfo(UserInfo m) {
        userInfo = m;
        // userInfo.userId is dereferenced here, so m must be non-null; handleUserInfoResponse
        // checks for null before calling this.
        AnalyticsHelper.reportOnceProperty(userInfo.userId);
        SpHelper prefs = SpHelper.getUserPrefs(AppHelper.getApplication());
        String data = JSON.toJSON(userInfo).toString();
        prefs.putString(KEY_USER_INFO, data);
        // apply writes to disk asynchronously, while the in-memory field is already updated, so
        // getUserInfo returns the new user immediately.
        prefs.apply();

        // The push service is refreshed only after the new user info has been stored.
        MainThreadPoster.execute(pushService::refresh);
    }
}
