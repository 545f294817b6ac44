/*
 * Builds SDK request URLs and the block of common parameters. The host is read from a system
 * property, so it is empty until that property is set. buildUrl joins the host, service path and
 * function name with single slashes. getBaseParams merges the app's request parameters with
 * product, channel, version and Android ID, and wrapPayload copies a payload and adds those
 * parameters under "phead".
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.adcore.core.i;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 请求的地址与公共参数。SDK 服务器地址取系统属性 {@link SdkServer#HOST_PROPERTY}，未设置时为空。
 * {@link NetRequestUtils}、{@link NetUrlUtils} 是它的别名。
 */
public class NetConfig {

    /** SDK 服务器地址（如 http://127.0.0.1:8080） */
    public static String getHost() {
        return System.getProperty(SdkServer.HOST_PROPERTY, "");
    }

    /** SDK 接口的基础地址，即 {@link #getHost()} */
    public static String getBaseUrl() {
        return getHost();
    }

    /** 拼接地址：host/servicePath/funName，空的部分略过 */
    public static String buildUrl(String host, String servicePath, String funName) {
        // A null host starts from an empty builder; empty or null parts are skipped in the loop.
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{servicePath, funName}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            boolean slashEnd = url.length() > 0 && url.charAt(url.length() - 1) == '/';
            boolean slashStart = part.startsWith("/");
            if (slashEnd && slashStart) {
                url.append(part, 1, part.length());
            } else if (!slashEnd && !slashStart && url.length() > 0) {
                url.append('/').append(part);
            } else {
                // This branch covers the case where exactly one side has a slash, or the builder
                // is still empty, so an empty host with part "svc" yields "svc" with no leading
                // slash.
                url.append(part);
            }
        }
        return url.toString();
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // Reads ANDROID_ID from secure settings through the context's content resolver.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** 公共请求参数：应用提供的设备参数加上产品、渠道、版本与设备 ID */
    public static JSONObject getBaseParams(Context context) {
        try {
            i config = AdConfig.getParams();
            JSONObject params;
            if (config != null) {
                // Copies the app's request parameters through their string form, so the puts below
                // leave the app's object unchanged.
                params = new JSONObject(config.getRequestParams().toString());
                // Product, channel and version overwrite any keys of the same name in the app's
                // parameters.
                params.put("prdId", config.getPrdId());
                params.put("channel", config.getChannel());
                params.put("versionCode", config.getVersionCode());
            } else {
                // With no AdConfig parameters, only deviceId is sent.
                params = new JSONObject();
            }
            params.put("deviceId", getAndroidId(context));
            return params;
        } catch (JSONException e) {
            // JSON errors, such as app parameters whose text is not a JSON object, are raised as
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** 待上传的数据附上公共参数（phead），不改动传入的对象 */
    public static JSONObject wrapPayload(JSONObject payload) {
        try {
            // Copies through toString so the caller's payload is left unchanged; a null payload
            // gives an object that holds only phead.
            JSONObject wrapped = payload == null ? new JSONObject() : new JSONObject(payload.toString());
            // Any phead key already in the payload is replaced.
            wrapped.put("phead", getBaseParams(AdConfig.getContext()));
            return wrapped;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
