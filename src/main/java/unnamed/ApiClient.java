/*
 * Builds JSON requests and queues them on one shared client. Each public method builds a URL with
 * RequestParamBuilder.buildTimedParamWithHost, starts a body from base or device parameters, adds
 * its own fields, wraps the body and adds a ServerJsonRequest to the inherited requestQueue. Every
 * request is set to use the secure host and is returned wrapped by NetCall.from. Results reach the
 * caller only through the Volley listener and error listener passed in. Three methods resolve
 * against the overridden getBaseUrl; the rest use the inherited getDefaultBaseUrl.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.base.utils.ByteTransformer;
import com.syvetor.business.net.NetCall;
import com.syvetor.business.net.NetRequestBase;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 网络请求
 */
public class ApiClient extends NetRequestBase {
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance, not one still being constructed.
     */
    private volatile static ApiClient instance;

    /**
     * Created lazily on first use. The outer null check skips the lock once the instance exists.
     * The inner check, made while holding the lock, stops two threads that both saw null from each
     * building a client.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get a client. The superclass receives the
     * application object from AppHelper rather than a caller's context.
     */
    private ApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * Overrides the NetRequestBase hook for the host. requestTranslate, requestDefault and
     * requestAlipayAuth build their URLs from it.
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds seven RequestParams fields to the base params. With org.json, putting a null value
     * removes the key, so a null field is left out of the body instead of being sent as null.
     * JSONObject.put can throw JSONException, which is why the method declares Exception.
     */
    public NetCall requestTranslate(RequestParams requestParams, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.code);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.content);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.extra);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.key);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.mode);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.source);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.data);
        // The same debug flag given to the URL builder is passed to wrapJsonObject, so URL and
        // body are built in the same mode.
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        // Adding to the queue only schedules the request. The method returns at once, and the
        // listeners run later when the response or error arrives.
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * Sends nothing beyond the common base params.
     */
    public NetCall requestDefault(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * Sends the bean's open id and user id. A null bean throws NullPointerException before
     * anything is queued.
     */
    public NetCall requestAlipayAuth(AlipayAuthBean bean, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.aliUserId);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * Adds one caller-supplied string to the base params and targets the default base URL, not
     * getBaseUrl.
     */
    public NetCall requestWithValue(String value, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * Only requestParams.key is sent here. The other RequestParams fields used by requestTranslate
     * are ignored.
     */
    public NetCall requestWithParams(RequestParams requestParams, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams.key);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * The path is built by joining two decoded pieces around the value from getFallbackValue. The
     * request is created with a null body, so no base params are sent.
     */
    public NetCall requestAppInfo(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}) + RequestParamBuilder.getFallbackValue(AppHelper.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), DebugSwitch.isEnabled());
        // no request body
        ServerJsonRequest request = new ServerJsonRequest(url, null, listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }


    /**
     * 带设备信息
     */
    public NetCall requestWithDeviceInfo(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildBaseParams(context);
        // Any failure in this block is caught and printed, and the request is still sent with
        // whatever fields were added before the throw. For example, if getToken throws, the IMEI
        // field is present but the token and first-start flag are not.
        try {
            String imei = DeviceInfo.getImei(context);
            // A null or empty IMEI skips the field entirely instead of sending an empty value.
            if (!TextUtils.isEmpty(imei)) {
                // transformed bytes are sent Base64-encoded
                byte[] bytes = ByteTransformer.transform(imei.getBytes(), 3);
                // NO_WRAP keeps the Base64 text on one line with no trailing newline. The charset
                // name given to the String constructor also comes from StringDecoder.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(bytes, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // A null router or account service throws here. The catch below absorbs it, and the
            // request goes out without the token and first-start fields.
            String accountToken = RouterManager.getInstance().getAccountService().getToken();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), accountToken);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PrefsManager.getInstance().isFirstStart());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * Starts from buildDeviceParams(context, false) rather than buildBaseParams and adds no fields
     * of its own.
     */
    public NetCall requestRaw(Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildDeviceParams(context, false);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

    /**
     * The unique id is fetched, or created, before the URL is built. It is then sent together with
     * the integer typeId on top of the device params.
     */
    public NetCall requestWithTypeId(int typeId, Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String openDeviceId = AppHelper.getOrCreateUniqueId();
        String url = RequestParamBuilder.buildTimedParamWithHost(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), DebugSwitch.isEnabled());
        JSONObject jsonObject = RequestParamBuilder.buildDeviceParams(context, false);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openDeviceId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeId);
        ServerJsonRequest request = new ServerJsonRequest(url, RequestParamBuilder.wrapJsonObject(jsonObject, DebugSwitch.isEnabled()), listener, errorListener);
        request.setUseSecureHost(true);
        requestQueue.add(request);
        return NetCall.from(request);
    }

}
