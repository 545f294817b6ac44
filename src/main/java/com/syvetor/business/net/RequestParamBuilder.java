/*
 * Builds the request URLs and JSON parameter bodies that the network layer sends. Host choice
 * starts in resolveHostPrefix and its variants, which in debug builds let the token held by
 * NetSettings override the configured host. The URL builders join that host with an id, decoded
 * separators, a 1/0 flag that is 1 when isDebug is false, and the current time. Device parameters
 * are gathered into a JSONObject with an MD5 signature over the product code, the device
 * identifier and the same timestamp. The wrap and nest methods then place such bodies inside an
 * outer object; every member is static and the class keeps no fields.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DebugSwitch;
import unnamed.DeviceIdProvider;
import unnamed.DeviceInfo2;
import unnamed.RouterManager;
import unnamed.StatusBarUtil;

public class RequestParamBuilder {

    /**
     * Uses the same host as prependHost, so a non-empty debug token replaces the default host.
     */
    public static String buildTimedParamWithPrefix(int x, String id, boolean isDebug) {
        return buildTimedParam(x, id, resolveHostPrefix(isDebug), isDebug);
    }

    /**
     * Picks the host through resolveHostVariant, whose debug override maps the token to one of a
     * few fixed hosts instead of using the token itself.
     */
    public static String buildTimedParamWithSuffix(int x, String id, boolean isDebug) {
        return buildTimedParam(x, id, resolveHostVariant(isDebug), isDebug);
    }

    /**
     * The host comes from getStaticHost, so isDebug here changes only the 1/0 flag inside
     * buildTimedParam.
     */
    public static String buildTimedParamWithDefault(int x, String id, boolean isDebug) {
        return buildTimedParam(x, id, getStaticHost(isDebug), isDebug);
    }

    /**
     * Parts in order: host, id, decoded separators, x, a flag that is 1 when isDebug is false and
     * 0 otherwise, a literal 0, then System.currentTimeMillis(). For example, x=3 in a release
     * call gives host + id + … + 3 + … + 1 + … + 0 + … + the current time, so the result differs
     * from call to call.
     */
    public static String buildTimedParam(int x, String id, String host, boolean isDebug) {
        return host + id + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + x
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!isDebug ? 1 : 0)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    public static String buildTimedParamWithHost(String id, String host, boolean isDebug) {
        return buildTimedParamFull(resolveHostPrefix(isDebug), id, host, isDebug);
    }

    /**
     * Unlike buildTimedParam, ext sits between the host prefix and id and there is no numeric x;
     * the flag, the literal 0 and the timestamp follow as there.
     */
    public static String buildTimedParamFull(String hostPrefix, String id, String ext, boolean isDebug) {
        return hostPrefix + ext + id
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!isDebug ? 1 : 0)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * A debug call with an empty token falls back to the default host, as does any non-debug call
     * whatever the token holds.
     */
    public static String resolveHostPrefix(boolean isDebug) {
        if (isDebug) {
            String currentHost = NetSettings.getInstance().getCurrentToken();
            if (!currentHost.isEmpty()) {
                return currentHost;
            }
        }
        return AppSettings.defaultHost;
    }

    public static String resolveHostVariant(boolean isDebug) {
        if (isDebug) {
            String currentHost = NetSettings.getInstance().getCurrentToken();
            if (!currentHost.isEmpty()) {
                // The three checks run in order and the first decoded substring found in the token
                // decides the host; a token matching none of them still yields the default variant
                // host.
                if (currentHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (currentHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (currentHost.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return AppSettings.defaultVariantHost;
            }
        }
        return AppSettings.defaultVariantHost;
    }

    public static String resolveHostFallback(boolean isDebug) {
        if (isDebug) {
            String token = NetSettings.getInstance().getCurrentToken();
            // A token equal to one decoded value is swapped for another decoded value before the
            // emptiness check, so the swapped value is what gets returned when it is non-empty.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(token)) {
                token = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!token.isEmpty()) {
                return token;
            }
        }
        return AppSettings.defaultHost;
    }

    public static String getStaticHost(boolean isDebug) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String prependHost(String path, boolean isDebug) {
        return resolveHostPrefix(isDebug) + path;
    }

    /**
     * Returns null when the router has no account service registered.
     */
    public static String getAccountToken() {
        IAccountService service = RouterManager.getInstance().getAccountService();
        return service != null ? service.getToken() : null;
    }

    public static String getAccountName(Context context) {
        IAccountService service = RouterManager.getInstance().getAccountService();
        return null;
    }

    public static String getAccountPhone(Context context) {
        IAccountService service = RouterManager.getInstance().getAccountService();
        return null;
    }

    public static JSONObject buildBaseParams(Context context) {
        return buildDeviceParams(context, false);
    }

    public static JSONObject buildDeviceParams(Context context, boolean flag) {
        return buildDeviceParamsFull(context, flag, true);
    }

    /**
     * With a null context the result is an empty object. buildBaseParams and buildDeviceParams
     * pass their boolean as isDebug and true as flag, while buildNestedParams passes false as
     * isDebug and its own flag.
     */
    public static JSONObject buildDeviceParamsFull(Context context, boolean isDebug, boolean flag) {
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getConfigInt());
                // The plain identifier is added only when both booleans are true; the encrypted
                // one below depends on flag alone.
                if (isDebug && flag) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                }
                if (flag) {
                    // If AES encryption throws, the same key carries the plain identifier instead,
                    // so the key is present whenever flag is true.
                    try {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                AESUtils.encrypt(getDeviceIdentifier(context)));
                    } catch (Exception encryptError) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceIdentifier(context));
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AppUtils2.getVersionCode(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AppUtils2.getVersionName(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIdProvider.getDeviceId(context));
                IAccountService accountService = RouterManager.getInstance().getAccountService();
                // org.json's put removes the key when the value is null, so without an account
                // service or user id this field is absent; the same holds for the token further
                // down.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        accountService != null ? accountService.getUserId() : null);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four fields are sent as the constant -1.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.productCode);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenSize(context));
                if (getAccountPhone(context) != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountPhone(context));
                }
                if (getAccountName(context) != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountName(context));
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getChannel(context));
                // OAID and CDID are added only when the identifier info is available, and each
                // only when its own value is non-null.
                MdidInfo info = j.getMdidInfo();
                if (info != null) {
                    if (info.getOaid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getOaid());
                    }
                    if (info.getCdid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCdid());
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StatusBarUtil.getStatusBarHeight(AppHelper.getApplication().getResources()));
                // The time is read once so that the value sent matches the value inside the
                // signature.
                long time = System.currentTimeMillis();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
                // request signature: MD5 over product code, device id and timestamp
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(AppSettings.productCode);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The device identifier enters the signed text only when flag is true, the same
                // condition under which the encrypted identifier field is sent.
                if (flag) {
                    sb.append(getDeviceIdentifier(context));
                }
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(time);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String signSource = sb.toString();
                // The digest is lowercased before it is stored.
                String result = Md5Utils.getStringMd5(signSource).toLowerCase();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return params;
    }

    public static String getDeviceIdentifier(Context context) {
        // In debug builds a non-empty stored property overrides the Android ID; otherwise the
        // Android ID is used.
        if (DebugSwitch.isEnabled()) {
            String env = PropertiesStore.getInstance()
                    .getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(env)) {
                return env;
            }
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * Wraps the body with two integer fields: the first is always 0, and the second is 0 when flag
     * is true and 1 otherwise. On any exception the unwrapped body is returned, so callers can
     * receive either shape.
     */
    public static JSONObject wrapJsonObject(JSONObject jsonObject, boolean flag) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? 0 : 1);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            return wrapper;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same layout and same fallback on failure as wrapJsonObject, for OrderedJsonObject bodies.
     */
    public static OrderedJsonObject wrapOrderedJson(OrderedJsonObject body, boolean flag) {
        OrderedJsonObject wrapper = new OrderedJsonObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? 0 : 1);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
            return wrapper;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return body;
    }

    public static JSONObject buildOuterParams(Context context) {
        return buildNestedParams(context, true);
    }

    /**
     * Places the full device parameters under a single decoded key; isDebug is passed as false, so
     * the plain-identifier field is never included.
     */
    public static JSONObject buildNestedParams(Context context, boolean flag) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceParamsFull(context, false, flag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The host follows the global debug switch instead of a parameter; n and i are joined with
     * decoded separators and the current time, without the 1/0 flag of buildTimedParam.
     */
    public static String buildSignatureParam(int i, String n) {
        return resolveHostPrefix(DebugSwitch.isEnabled()) + n
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Appends a separator and the current time only when q lacks a decoded marker, so a string
     * already containing it is left as is; null is returned unchanged.
     */
    public static String appendTimestamp(String q) {
        if (q != null && !q.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return q + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return q;
    }

    /**
     * Each of the three mode checks compares the host chosen under the global debug switch with a
     * different decoded host.
     */
    public static boolean isModeOne() {
        return resolveHostPrefix(DebugSwitch.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isModeTwo() {
        return resolveHostPrefix(DebugSwitch.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isModeThree() {
        return resolveHostPrefix(DebugSwitch.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Release builds take the count from AppSettings; debug builds read the retry limit stored in
     * PrefsManager.
     */
    public static int getConfigInt() {
        if (!DebugSwitch.isEnabled()) {
            return AppSettings.settingCount;
        }
        return PrefsManager.getInstance().getRetryLimit();
    }

    public static int getFallbackValue(Context context) {
        return -1;
    }

    /** 按调试开关取的请求主机，即 {@link #resolveHostPrefix(boolean)}（UrlBuilder 用这个名字） */
    public static String getFallbackValue(boolean isDebug) {
        return resolveHostPrefix(isDebug);
    }

}
