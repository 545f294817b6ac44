/*
 * Runs an Alipay authorization and reports its outcome to an AlipayLoginCallback. startAlipayAuth
 * asks the main service from RouterManager for auth data and hands the response to
 * handleAuthResult through MainThreadPoster.execute. handleAuthResult decodes the auth string into
 * the SDK's order parameter, runs the blocking AuthTask.authV2 and maps the returned status and
 * result code onto success, cancel or failure. Fetch errors and set-up exceptions also become
 * failures, and the notify helpers post each result to MainThreadPoster after skipping a null
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ByteTransformer;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AlipayResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayAuthHelper {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These three are matched against AlipayResult.getResultStatus in handleAuthResult, in the
     * order success, cancelled, failed; a status that matches none of them falls through to the
     * result-code check and then to the final failure.
     */
    private static final String RESULT_STATUS_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_STATUS_CANCELLED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RESULT_STATUS_FAILED = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String AUTH_RESULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Both codes are matched against getResultCode. A success needs the success status and
     * AUTH_CODE_SUCCESS together, so a success status with any other code is still reported as a
     * failure.
     */
    private static final String AUTH_CODE_SUCCESS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AUTH_CODE_ERROR = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String ERROR_RESULT_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns at once, and the callback fires later from the response handlers. The catch only
     * covers exceptions thrown while the request is being set up, not ones raised inside
     * handleAuthResult after the response arrives.
     */
    public static void startAlipayAuth(final Activity activity, final AlipayLoginCallback callback) {
        try {
            RouterManager.getInstance()
                    .getMainService()
                    .fetchData(object -> MainThreadPoster.execute(() -> handleAuthResult(callback, activity, object)),
                            error -> notifyVolleyError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleAuthResult(AlipayLoginCallback callback, Activity activity, JSONObject object) {
        // optJSONObject returns null when the key is missing or its value is not a JSON object,
        // and the null check below turns both cases into a failure.
        JSONObject authObject = object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
        if (authObject == null) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // optString returns an empty string for a missing key, so an absent auth parameter is
        // caught by the isEmpty check rather than reaching Base64.decode.
        String authParam = authObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String sign = authObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(authParam)) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // the auth info arrives Base64-encoded and transformed; restore it before handing it to the SDK
        // (authV2 blocks until the user is done, so this runs off the main thread and callbacks are posted back)
        byte[] transform = ByteTransformer.transform(Base64.decode(authParam, 0));
        String orderParam = new String(transform, StandardCharsets.UTF_8);
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + orderParam);
        // The true argument asks the SDK to show its loading UI. The map it returns is the raw SDK
        // result, which AlipayResult then wraps.
        Map<String, String> result = new AuthTask(activity).authV2(orderParam, true);
        AlipayResult alipayResult = new AlipayResult(result, true);
        String resultStatus = alipayResult.getResultStatus();
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + alipayResult.getAuthCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + alipayResult.getUserId());
        // Branch order matters. For example, a success status paired with AUTH_CODE_ERROR skips
        // the first branch, matches neither the cancelled nor the failed status, and ends in the
        // AUTH_CODE_ERROR failure branch.
        if (TextUtils.equals(resultStatus, RESULT_STATUS_SUCCESS) && TextUtils.equals(alipayResult.getResultCode(), AUTH_CODE_SUCCESS)) {
            // Even a successful auth is reported as a failure when the auth code or user id is
            // empty, so callers never receive an AlipayAuthBean with a blank field.
            if (TextUtils.isEmpty(alipayResult.getAuthCode()) || TextUtils.isEmpty(alipayResult.getUserId())) {
                LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            notifySuccess(callback, new AlipayAuthBean(alipayResult.getAuthCode(), alipayResult.getUserId()));
        } else if (TextUtils.equals(resultStatus, RESULT_STATUS_CANCELLED)) {
            notifyCancel(callback);
        } else if (TextUtils.equals(resultStatus, RESULT_STATUS_FAILED)) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (TextUtils.equals(alipayResult.getResultCode(), AUTH_CODE_ERROR)) {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void notifyVolleyError(AlipayLoginCallback alipayLoginCallback, VolleyError volleyError) {
        // The Volley message is passed through as it is, so onError may receive null when the
        // error carries no message.
        notifyFailure(alipayLoginCallback, volleyError.getMessage());
    }

    private static void notifySuccess(AlipayLoginCallback callback, AlipayAuthBean bean) {
        if (callback != null) MainThreadPoster.post(() -> callback.onResult(bean));
    }

    private static void notifyCancel(AlipayLoginCallback callback) {
        if (callback != null) MainThreadPoster.post(callback::onCancel);
    }

    /**
     * Posting to the main thread means onError runs there whether it comes from the response
     * handler, the Volley error path or the catch in startAlipayAuth.
     */
    private static void notifyFailure(AlipayLoginCallback callback, String error) {
        if (callback != null) MainThreadPoster.post(() -> callback.onError(error));
    }
}
