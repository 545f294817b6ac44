/*
 * Implements the main-module service contract, mostly by forwarding requests to the ApiClient
 * singleton and turning results into stored preferences, callbacks or UI. Two flows carry most of
 * the logic. handleEvent and refreshMain load the user's gift info, waiting for a login through
 * the account service when no token is held or PrefsManager reports expiry, then write the profile
 * into user prefs and PrefsManager. clearCache fetches a remote switch object and persists
 * channel, ad and rule values with one SpHelper commit. Some methods let request exceptions reach
 * the caller, while others catch and log them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtil;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds no fields; all state lives in ApiClient, RouterManager, PrefsManager, SpHelper and
 * NatureChannelChecker, so instances are interchangeable.
 */
public class MainServiceImpl implements IMainService {

    @Override
    public void init(Context application) {

    }

    @Override
    public View createMainView(Context activity) {
        // Builds a new DebugItem on every call; nothing caches the view, so each caller gets its
        // own instance.
        return new DebugItem(activity);
    }

    @Override
    public void onTaskResult(RequestParams params) {

        try {
            // Only failures are acted on: the success listener is empty and errors are just
            // logged, so callers get no result either way. Exceptions thrown while sending are
            // printed rather than rethrown.
            ApiClient.getInstance().requestTranslate(params,
                    response -> {
                    },
                    error -> {
                        LogUtils.error(error.toString());
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void submitTask(RequestParams params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {

        // Pure pass-through. Unlike onTaskResult, any exception from building the request reaches
        // the caller, which also owns both listeners.
        ApiClient.getInstance().requestWithParams(params, responseListener, errorListener);
    }

    @Override
    public void submitAlipayAuth(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        // Same shape as submitTask: the bean goes to ApiClient unchanged, and failures surface
        // through the throws clause or errorListener.
        ApiClient.getInstance().requestAlipayAuth(alipayAuthBean, responseListener, errorListener);
    }

    @Override
    public void fetchData(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {
        ApiClient.getInstance().requestDefault(responseListener, errorListener);
    }

    @Override
    public void refreshMain() {
        // Reuses the whole gift-info flow with a null callback, so results only update stored
        // prefs and nobody is notified. Every callback use below is null-checked for this case.
        handleEvent(null);
    }

    @Override
    public void handleEvent(GiftCallback callback) {
        // A login is awaited when either no token is stored or the cached data is marked expired.
        // Only with a token and no expiry is the request sent at once.
        if (TextUtils.isEmpty(RouterManager.getInstance().getAccountService().getToken()) || PrefsManager.getInstance().isExpired()) {
            // Registers a fresh listener on each call. The request runs only after the account
            // service reports success, and a login error goes to the callback instead of retrying.
            RouterManager.getInstance().getAccountService().addListener(new AccountListener() {
                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    requestGiftInfo(callback);
                }

                @Override
                public void onLoginError(String errMsg) {
                    if (callback != null) {
                        MainThreadPoster.post(() -> {
                            callback.onError(errMsg);
                        });
                    }
                }
            });
        } else {
            requestGiftInfo(callback);
        }
    }

    @Override
    public boolean isVip() {
        // Decides from the foreground activity alone: true only when the top activity's class is
        // exactly MainActivity. A subclass, any other screen on top, or no activity at all yields
        // false.
        Activity activity = ActivityUtils.getTopActivity();
        if (null == activity) {
            return false;
        }
        return MainActivity.class.equals(activity.getClass());
    }

    /**
     * Delegates to fetchSceneAdState, which refreshes the remote switches kept in user prefs;
     * nothing else is cleared here.
     */
    @Override
    public void clearCache() {
        //请求广告开关
        fetchSceneAdState();
    }

    private void requestGiftInfo(GiftCallback callback) {
        try {
            ApiClient.getInstance().requestWithDeviceInfo(
                    response -> {
                        // fastjson maps the named response field into GiftInfo, and a missing
                        // field parses to null. A null object or a null userId counts as failure,
                        // so userId is the only field required.
                        GiftInfo giftInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), GiftInfo.class);
                        if (giftInfo == null || giftInfo.userId == null) {
                            if (callback != null) {
                                MainThreadPoster.post(() -> {
                                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                });
                            }
                        } else {
                            // The profile strings are staged and persisted together by commit2.
                            // The token and install id then go to PrefsManager separately.
                            SpHelper spHelper = SpHelper.getUserPrefs(AppHelper.getApplication());

                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.userId);
                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.nickname);
                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.phone);
                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.avatarUrl);
                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), giftInfo.vipLevel);
                            spHelper.commit2();

                            PrefsManager.getInstance().setCachedToken(giftInfo.cachedToken);
                            PrefsManager.getInstance().setInstallId(giftInfo.installId);
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftInfo.cachedToken);

                            if (callback != null) {
                                MainThreadPoster.post(() -> {
                                    callback.onSuccess(giftInfo);
                                });
                            }
                        }
                    },
                    error -> {
                        if (callback != null) {
                            MainThreadPoster.post(() -> {
                                // The Volley error's message is forwarded as is.
                                callback.onError(error.getMessage());
                            });
                        }
                    }
            );

        } catch (Exception e) {
            // Reached only when sending the request throws synchronously. The callback then gets a
            // fixed error text rather than the exception.
            e.printStackTrace();

            if (callback != null) {
                MainThreadPoster.post(() -> {
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                });
            }
        }
    }

    private void fetchSceneAdState() {
        try {
            ApiClient.getInstance().requestRaw(
                    response -> {
                        // org.json's opt methods return false, 0 and an empty string for absent
                        // keys, so these locals are never null when the data object exists. Null
                        // remains only when the object itself is missing.
                        JSONObject dataObject = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        Boolean chn = null;
                        Boolean adShow = null;
                        Long adTimes = null;
                        String discardRules = "";

                        if (dataObject != null) {
                            chn = dataObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adShow = dataObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            adTimes = dataObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            discardRules = dataObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        SpHelper spHelper = SpHelper.getUserPrefs(AppHelper.getApplication());

                        // 保存自然渠道
                        if (chn != null) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + chn);
                            // The flag is set in memory now, but reaches prefs only at the commit
                            // below.
                            NatureChannelChecker.setNatureFlag(chn);
                            spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), chn);
                        } else {
                            // With no data object, the nature flag is forced to false in memory,
                            // while the stored value is left as it was.
                            NatureChannelChecker.setNatureFlag(false);
                        }

                        // 保存广告开关
                        if (adShow != null) {
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adShow);
                            spHelper.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), adShow);
                        }

                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adTimes);
                        // Zero is treated like a missing value, and both store a fixed fallback
                        // string instead of "0". For example, adTimes 3 stores "3".
                        if (adTimes != null && adTimes != 0) {
                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(adTimes));
                        } else {
                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // Rules are written only when non-empty, so an absent or empty value keeps
                        // the previously stored rules.
                        if (TextUtils.isEmpty(discardRules) == false) {
                            String lastSubTime = spHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                            // An empty stored time marks the first rules seen. The time, the
                            // install marker and a zeroed counter are then set once, and later
                            // responses leave them untouched.
                            if (TextUtils.isEmpty(lastSubTime)) {
                                // 第一次时的cnt重制，需要判断是重新卸载安装还是
                                String time;
                                int isInstall;
                                // When PrefsManager holds its stored flag, the time is backdated
                                // one day and marker 2 is used; otherwise today's date is used
                                // with marker 1. For example, with the flag set, yesterday's
                                // formatted date is stored.
                                if (PrefsManager.getInstance().hasStoredFlag()) {
                                    time = DateUtil.formatDate(DateUtil.addDays(new Date(), -1));
                                    isInstall = 2;
                                } else {
                                    time = DateUtil.formatDate(new Date());
                                    isInstall = 1;
                                }
                                spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
                                spHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), isInstall);
                                spHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + time + StringDecoder.decode(new byte[]{}, new byte[]{}) + isInstall + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            spHelper.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), discardRules);
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + discardRules);
                        }

                        // One commit covers every value staged above. A network error skips this
                        // listener, so nothing is written then.
                        spHelper.commit2();
                    },
                    error -> {
                        // Errors are only logged, and the nature flag keeps its earlier value,
                        // unlike the catch below, which resets it to false.
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();

            // If the request cannot even be sent, the nature flag is reset to false, as in the
            // missing-data branch.
            NatureChannelChecker.setNatureFlag(false);
        }
    }

    @Override
    public void showNoNetworkDialog(Context context, RetryCallback callback) {
        // Delegates both display and retry wiring to NoNetworkDialog.
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void postData(String data, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) throws Exception {

        // Pass-through like submitTask; exceptions reach the caller.
        ApiClient.getInstance().requestWithValue(data, responseListener, errorListener);
    }

    @Override
    public void selectTab(int id) {
        try {
            // Fire-and-forget like onTaskResult: the response is ignored, and failures are only
            // logged or printed.
            ApiClient.getInstance().requestWithTypeId(id,
                    response -> {

                    },
                    error -> {
                        LogUtils.error(error.toString());
                    }
            );

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void attachActivity(Activity activity) {
        // Dialog creation is deferred through MainThreadPoster rather than run on the caller's
        // stack.
        MainThreadPoster.post(() -> {
            passwordDialog(activity);
        });
    }

    private void passwordDialog(final Activity activity) {
        // The lambda given to PasswordDialog opens DebugLauncher's tools on the same activity. A
        // new dialog is built on each call.
        final PasswordDialog passwordDialog = new PasswordDialog(activity, () -> {
            DebugLauncher.openDebugTools(activity);
        });
        passwordDialog.show();
    }

    @Override
    public boolean isLoggedIn() {
        // True when any MainActivity instance is in the activity stack, whatever is on top.
        // Compare isVip, which checks only the top activity.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class) ? true : false;
    }


}
