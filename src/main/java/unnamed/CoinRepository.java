/*
 * Runs the coin, task, record and withdrawal requests behind CoinDataSource, normally through the
 * shared instance from getInstance(). Each public method wraps its request in runWhenLoggedIn, so
 * a login through IUserService may happen first. The request then goes to one of two clients:
 * EncryptedApiClient handles coin configs, the three coin-operation variants, user info and the
 * coin list, and WithdrawNetController handles record lists, task lists and withdrawals. Each
 * response handler pulls a field under a decoded key out of the reply JSON, often maps it into a
 * bean with fastjson, and passes it to postResultToListener. Each network error goes to
 * postErrorToListener, and both helpers post to the main thread before calling a listener. The
 * withdrawal paths may first run a WeChat or Ali login and send the request only when that login
 * succeeds.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdStatisticsCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor is public, so other instances can exist besides the shared one, and each builds
 * its own pair of network clients.
 */
public class CoinRepository implements CoinDataSource {

    /**
     * Serves the record list, the task list and both withdrawal requests.
     */
    private final WithdrawNetController withdrawNetController;

    /**
     * Serves config fetches, every coin-operation variant, user info, user coin info and the coin
     * list.
     */
    private final EncryptedApiClient coinNetwork;

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the instance, only on the
     * first getInstance() call, and class initialisation makes that creation thread-safe without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final CoinRepository instance = new CoinRepository();
    }

    public static CoinRepository getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Both clients are built with whatever context AdConfig holds at this moment, which for the
     * shared instance is the first getInstance() call.
     */
    public CoinRepository() {
        coinNetwork = new EncryptedApiClient(AdConfig.getContext());
        withdrawNetController = new WithdrawNetController(AdConfig.getContext());
    }

    // Runs the action at once if a user id is known; otherwise logs in first and runs it whatever the login outcome.
    private void runWhenLoggedIn(final Runnable runnable) {
        // When ServiceManager returns no IUserService, the action is dropped: no request is sent
        // and neither listener is ever called.
        IUserService userService = ServiceManager.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult userInfo = userService.getWxUserInfo();

            Response.Listener<WxUserLoginResult> loginSuccessListener =
                    result -> runAfterLoginSuccess(runnable, result);

            Response.ErrorListener loginErrorListener = e -> runAfterLoginFailure(runnable, e);

            // A missing user or a user without an id triggers loginByAdHead. Both of its listeners
            // run the action, so the request is sent even after a failed login, and its own
            // outcome then reaches the caller's listeners.
            if (userInfo == null || userInfo.getUserId() == null) {
                userService.loginByAdHead(loginSuccessListener, loginErrorListener);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * The login error is ignored; the queued request still runs and reports any failure of its own
     * through its error handler.
     */
    private static void runAfterLoginFailure(Runnable op, VolleyError e) {
        op.run();
    }

    /**
     * The login result is not passed on; the action runs just as it would if a user id had already
     * been known.
     */
    private static void runAfterLoginSuccess(Runnable op, WxUserLoginResult result) {
        op.run();
    }

    /**
     * The listener is a raw CallBackListener, so the List<CoinConfig> built below goes through the
     * generic postResultToListener without a type check against the caller's declared type.
     */
    private void requestCoinConfigs(CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetwork.fetchDefault(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseCoinConfigs(response);
            }

            public void parseCoinConfigs(JSONObject response) {
                // optString returns an empty string instead of throwing when the key is absent.
                // The string found there is handed to fastjson, which maps each array element to a
                // CoinConfig.
                List<CoinConfig> data = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                postResultToListener(data, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postErrorToListener(error, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinConfigs(errorListener, listener));
    }

    /**
     * Works like requestCoinConfigs, but the config id is sent through postKeyed, and the field
     * under the decoded key is parsed as a single CoinConfig instead of a list.
     */
    private void requestCoinConfig(String configId, CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetwork.postKeyed(configId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseCoinConfig(response);
            }

            public void parseCoinConfig(JSONObject response) {
                CoinConfig data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                postResultToListener(data, errorListener, listener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                postErrorToListener(error, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfig(String configId, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinConfig(configId, errorListener, listener));
    }

    @Override
    public void operateCoin(String config_id, int position, Double secret_key, final String sdkToken,
                            CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {

        // The cache is read before the login step. The fields copied below are therefore fixed at
        // call time, even if a login runs before the request is sent.
        StatisticsAdBean cache = AdStatisticsCache.getInstance().get(sdkToken);

        // The request carries ad revenue fields through postDetailed only when both the token and
        // a cached entry exist. Otherwise the plain operation goes out through postEncrypted
        // without them.
        if (sdkToken != null && cache != null) {
            String ad_source = cache.getPlacementId();
            String ad_pos_type = String.valueOf(cache.getAdPositionType());
            // The revenue sent with the request is the cached true eCPM, read as a double.
            double revenue = cache.getTrueEcpm();
            String ad_id = cache.getSourceId();
            String ad_name = cache.getAdPosId();

            runWhenLoggedIn(() -> requestOperateCoinWithStats(
                    config_id, position, secret_key, sdkToken, revenue,
                    ad_source, ad_pos_type, ad_id, ad_name, errorListener, listener));

        } else {
            runWhenLoggedIn(() -> requestOperateCoin(config_id, position, secret_key, errorListener, listener));
        }
    }

    /**
     * Plain coin operation: the config id, position and double key go to postEncrypted, and the
     * reply and the error reach the two handlers below.
     */
    private void requestOperateCoin(String config_id, int position, Double secret_key,
                                    CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetwork.postEncrypted(
                config_id, position, secret_key,
                response -> handleOperateCoinResponse(errorListener, listener, response),
                error -> handleOperateCoinError(errorListener, error));
    }

    /**
     * Builds the result in two steps. First, fastjson maps the string under one decoded key into
     * OperateCoinInfo. Then, if a nested object sits under another decoded key, its numeric field
     * overrides actualCoin. optDouble falls back to -1 when that field is missing or not a number.
     * Example: a nested object without the field gives actualCoin -1, while no nested object
     * leaves actualCoin as fastjson set it.
     */
    private void handleOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener listener, JSONObject jo) {
        OperateCoinInfo data = JSON.parseObject(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jObj = jo.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jObj != null) {
            double actualCoin = jObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            data.setActualCoin(actualCoin);
        }
        postResultToListener(data, errorListener, listener);
    }

    /**
     * Each error handler in this class passes the VolleyError unchanged to postErrorToListener,
     * which converts it and delivers it on the main thread.
     */
    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * Arguments arrive by position from operateCoin: sdkToken fills ad_id, and the cache's source
     * id fills ad_code_id. All of them are forwarded to postDetailed in the order received.
     */
    private void requestOperateCoinWithStats(String config_id, int position,
                                             Double secret_key, String ad_id,
                                             double revenue, String ad_source,
                                             String ad_pos_type, String ad_code_id,
                                             String ad_name, CallBackErrorListener errorListener,
                                             CallBackListener listener) {
        coinNetwork.postDetailed(
                config_id, position, secret_key, ad_id,
                revenue, ad_source, ad_pos_type, ad_code_id, ad_name,
                response -> handleOperateCoinWithStatsResponse(errorListener, listener, response),
                error -> handleOperateCoinWithStatsError(errorListener, error));
    }

    /**
     * Parses the reply the same way as handleOperateCoinResponse, including the -1 fallback for
     * actualCoin when the nested field is absent.
     */
    private void handleOperateCoinWithStatsResponse(CallBackErrorListener errorListener,
                                                    CallBackListener listener,
                                                    JSONObject jo) {
        OperateCoinInfo data = JSON.parseObject(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jObj = jo.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jObj != null) {
            double actualCoin = jObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            data.setActualCoin(actualCoin);
        }
        postResultToListener(data, errorListener, listener);
    }

    private void handleOperateCoinWithStatsError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * Takes the same three inputs as requestOperateCoin but sends them with postEncryptedBrief.
     * Unlike operateCoin, this path never attaches cached ad statistics.
     */
    private void requestOperateCoinV2(String config_id, int position, Double secret_key,
                                      CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetwork.postEncryptedBrief(
                config_id, position, secret_key,
                response -> handleOperateCoinV2Response(errorListener, listener, response),
                error -> handleOperateCoinV2Error(errorListener, error));
    }

    /**
     * Only the login step comes before the request; no ad cache lookup happens here.
     */
    @Override
    public void operateCoinV2(String config_id, int position, Double secret_key,
                              CallBackListener<OperateCoinInfo> listener,
                              CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestOperateCoinV2(config_id, position, secret_key, errorListener, listener));
    }

    /**
     * Uses the same parsing as the other two operation handlers, so all three variants deliver an
     * OperateCoinInfo built the same way.
     */
    private void handleOperateCoinV2Response(CallBackErrorListener errorListener,
                                             CallBackListener listener,
                                             JSONObject jo) {
        OperateCoinInfo data = JSON.parseObject(jo.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jObj = jo.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jObj != null) {
            double actualCoin = jObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            data.setActualCoin(actualCoin);
        }
        postResultToListener(data, errorListener, listener);
    }

    private void handleOperateCoinV2Error(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * The count goes to postWithCount together with the config id, with no change on the way.
     */
    private void requestUserInfo(String config_id, int count,
                                 CallBackErrorListener errorListener, CallBackListener listener) {
        coinNetwork.postWithCount(
                config_id, count,
                response -> handleUserInfoResponse(errorListener, listener, response),
                error -> handleUserInfoError(errorListener, error));
    }

    /**
     * Delivers the whole response object untouched, so the caller does its own field lookups. This
     * is the only handler here that does no parsing at all.
     */
    private void handleUserInfoResponse(CallBackErrorListener errorListener,
                                        CallBackListener listener,
                                        JSONObject response) {
        postResultToListener(response, errorListener, listener);
    }

    private void handleUserInfoError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    @Override
    public void getUserInfo(String config_id, int count,
                            CallBackListener<JSONObject> listener,
                            CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestUserInfo(config_id, count, errorListener, listener));
    }

    /**
     * Fetched through the coin client's fetchUserCoinInfo with only the config id.
     */
    private void requestUserCoinInfo(String config_id,
                                     CallBackErrorListener errorListener,
                                     CallBackListener listener) {
        coinNetwork.fetchUserCoinInfo(
                config_id,
                response -> handleUserCoinInfoResponse(errorListener, listener, response),
                error -> handleUserCoinInfoError(errorListener, error));
    }

    @Override
    public void getUserCoinInfo(String config_id,
                                CallBackListener<UserCoinInfo> listener,
                                CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestUserCoinInfo(config_id, errorListener, listener));
    }

    private void handleUserCoinInfoResponse(CallBackErrorListener errorListener,
                                            CallBackListener listener,
                                            JSONObject response) {
        // Maps the string under the decoded key into UserCoinInfo with fastjson and delivers the
        // result through onSuccess.
        UserCoinInfo data = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class);
        postResultToListener(data, errorListener, listener);
    }

    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * The coin list goes through postCompact with only the config id.
     */
    private void requestCoinList(String config_id,
                                 CallBackErrorListener errorListener,
                                 CallBackListener listener) {
        coinNetwork.postCompact(
                config_id,
                response -> handleCoinListResponse(errorListener, listener, response),
                error -> handleCoinListError(errorListener, error));
    }

    @Override
    public void getCoinList(String config_id,
                            CallBackListener<JSONArray> listener,
                            CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestCoinList(config_id, errorListener, listener));
    }

    private void handleCoinListResponse(CallBackErrorListener errorListener,
                                        CallBackListener listener,
                                        JSONObject response) {
        // optJSONArray yields null when the key is missing or holds no array. That null is still
        // delivered through onSuccess as the result, not reported as an error.
        JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        postResultToListener(jsonArray, errorListener, listener);
    }

    private void handleCoinListError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * Record and task lists come from the withdraw controller, not the coin client, but they go
     * through the same login wrapper.
     */
    private void requestRecordList(String config_id,
                                   CallBackErrorListener errorListener,
                                   CallBackListener listener) {
        withdrawNetController.fetchRecordList(
                config_id,
                response -> handleRecordListResponse(errorListener, listener, response),
                error -> handleRecordListError(errorListener, error));
    }

    @Override
    public void getRecordList(String config_id,
                              CallBackListener<JSONArray> listener,
                              CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestRecordList(config_id, errorListener, listener));
    }

    private void handleRecordListResponse(CallBackErrorListener errorListener,
                                          CallBackListener listener,
                                          JSONObject response) {
        // Behaves like the coin list when the array is absent: null reaches onSuccess.
        postResultToListener(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
    }

    private void handleRecordListError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    private void requestTaskList(String config_id,
                                 CallBackErrorListener errorListener,
                                 CallBackListener listener) {
        // Same flow as requestRecordList, but through fetchTaskList.
        withdrawNetController.fetchTaskList(
                config_id,
                response -> handleTaskListResponse(errorListener, listener, response),
                error -> handleTaskListError(errorListener, error));
    }

    @Override
    public void getTaskList(String config_id,
                            CallBackListener<JSONArray> listener,
                            CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestTaskList(config_id, errorListener, listener));
    }

    private void handleTaskListResponse(CallBackErrorListener errorListener,
                                        CallBackListener listener,
                                        JSONObject response) {
        // Extracts the array under the decoded key; a missing array is delivered as null through
        // onSuccess.
        postResultToListener(response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
    }

    private void handleTaskListError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * configId and config_id are separate arguments and are passed on in this order to the
     * withdraw controller. The WeChat binding check happens only after the login step.
     */
    @Override
    public void getWithdrawResult(String configId, String config_id,
                                  CallBackListener<CommonResp> listener,
                                  CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestWxBindAndWithdraw(configId, config_id, listener, errorListener));
    }

    private void requestWxBindAndWithdraw(String configId, String config_id,
                                          CallBackListener listener,
                                          CallBackErrorListener errorListener) {
        // If no WeChat info is bound, a WeChat login runs first, and the withdrawal is sent only
        // from its authorize callback. Otherwise the request goes out at once.
        IUserService userService = ServiceManager.getService(IUserService.class);
        boolean bInfo = userService.hasBindWxInfo();
        if (!bInfo) {
            AdConfig.callWxLogin(AdConfig.getContext(), new IWxCallback() {
                // The login outcome is taken from onWxLoginAuthorizeResult, not from this
                // callback.
                @Override
                public void loginCallback(WxUserLoginResult result) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    // A null result or any non-zero result code counts as failure: an error is
                    // posted and no withdrawal request is made.
                    if (result == null || result.getResultCode() != 0) {
                        postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        return;
                    }
                    requestWithdraw(configId, config_id, listener, errorListener);
                }

                @Override
                public void onResp(BaseResp resp) {

                }
            });
        } else {
            requestWithdraw(configId, config_id, listener, errorListener);
        }
    }

    private void requestWithdraw(String configId, String config_id, CallBackListener<CommonResp> listener,
                                 CallBackErrorListener errorListener) {
        withdrawNetController.withdraw(
                configId, config_id,
                response -> handleWithdrawResponse(errorListener, listener, response),
                error -> handleWithdrawError(errorListener, error));
    }

    /**
     * Reads an int code under the decoded key, falling back to -2 when it is missing or not
     * numeric. The code always arrives through onSuccess in a CommonResp with an empty message, so
     * a refusal from the server shows up as a code, not through the error listener. Example: a
     * reply without the key gives CommonResp(-2, "").
     */
    private void handleWithdrawResponse(CallBackErrorListener errorListener,
                                        CallBackListener listener,
                                        JSONObject response) {
        int result = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        postResultToListener(new CommonResp(result, ""), errorListener, listener);
    }

    private void handleWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * type chooses which binding is checked: 1 checks WeChat and 2 checks Ali. For any other
     * value, no request is sent and neither listener is called.
     */
    @Override
    public void bindAndWithdraw(int type, String configId, String config_id,
                                CallBackListener<CommonResp> listener,
                                CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> requestBindAndWithdraw(type, configId, config_id, listener, errorListener));
    }

    private void requestBindAndWithdraw(int type, String configId, String config_id,
                                        CallBackListener listener,
                                        CallBackErrorListener errorListener) {
        IUserService userService = ServiceManager.getService(IUserService.class);
        // If WeChat is not bound, type 1 runs a WeChat login first. It then makes the same
        // requestAliWithdraw call as type 2 and passes type along.
        if (type == 1) {
            boolean wxBindInfo = userService.hasBindWxInfo();
            if (!wxBindInfo) {
                AdConfig.callWxLogin(AdConfig.getContext(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult result) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        // Same failure rule as the plain withdrawal: a null result or a non-zero
                        // code posts an error and sends nothing.
                        if (result == null || result.getResultCode() != 0) {
                            postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                            return;
                        }
                        requestAliWithdraw(type, configId, config_id, listener, errorListener);
                    }

                    @Override
                    public void onResp(BaseResp resp) {

                    }
                });
            } else {
                requestAliWithdraw(type, configId, config_id, listener, errorListener);
            }
        } else if (type == 2) {
            boolean wxBindInfo = userService.hasBindAliInfo();
            if (!wxBindInfo) {
                // The Ali login needs a foreground activity from ActivityUtils; without one, an
                // error is posted at once and no login is attempted.
                if (ActivityUtils.getTopActivity() != null) {
                    AdConfig.callAliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {
                        @Override
                        public void onLoginSuccessful(AliLoginResult loginResult) {
                            requestAliWithdraw(type, configId, config_id, listener, errorListener);
                        }

                        @Override
                        public void onLoginFailure(String message) {
                            // The failure message is appended to the decoded prefix to form the
                            // VolleyError text that CommonResp.dealByVolleyError later converts.
                            postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + message), errorListener);
                        }
                    });
                } else {
                    postErrorToListener(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                }
            } else {
                requestAliWithdraw(type, configId, config_id, listener, errorListener);
            }
        }
    }

    /**
     * Both binding types end here, and type is forwarded with both ids to the controller's
     * bindAndWithdraw.
     */
    private void requestAliWithdraw(int type, String configId, String config_id,
                                    CallBackListener<CommonResp> listener,
                                    CallBackErrorListener errorListener) {
        withdrawNetController.bindAndWithdraw(
                type, configId, config_id,
                response -> handleAliWithdrawResponse(errorListener, listener, response),
                error -> handleAliWithdrawError(errorListener, error));
    }

    private void handleAliWithdrawResponse(CallBackErrorListener errorListener,
                                           CallBackListener listener,
                                           JSONObject response) {
        // Extracts the code the same way as handleWithdrawResponse, with -2 when the field is
        // absent or not numeric.
        int result = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        postResultToListener(new CommonResp(result, ""), errorListener, listener);
    }

    private void handleAliWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        postErrorToListener(error, errorListener);
    }

    /**
     * Both delivery helpers go through HandlerUtils.postToMainThread, so listeners run on the main
     * thread whichever thread ran the handler.
     */
    private void postErrorToListener(final VolleyError volleyError, final CallBackErrorListener listener) {
        HandlerUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                deliverError(listener, volleyError);
            }
        });
    }

    /**
     * Converts the VolleyError into a CommonResp through dealByVolleyError before calling onError.
     * With a null listener the error is dropped and no conversion happens.
     */
    private static void deliverError(CallBackErrorListener listener, VolleyError volleyError) {
        if (listener != null) {
            CommonResp code = CommonResp.dealByVolleyError(volleyError);
            listener.onError(code);
        }
    }

    /**
     * Generic over T, but callers pass raw CallBackListener types, so the compiler does not check
     * that the data matches the listener's declared type.
     */
    private <T> void postResultToListener(final T data, CallBackErrorListener errorListener, final CallBackListener<T> listener) {
        HandlerUtils.postToMainThread(new Runnable() {

            @Override
            public void run() {
                deliverResult(listener, data);
            }
        });
    }

    /**
     * A null listener makes delivery a no-op, while a null data value is still passed to
     * onSuccess.
     */
    private static <T> void deliverResult(CallBackListener listener, T data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }
}
