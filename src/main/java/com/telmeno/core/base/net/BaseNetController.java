/*
 * Base class for SDK API callers. It holds a Context and builds endpoint URLs from the base URL,
 * the service path and a function name. post() is the usual path: it builds the URL, wraps the
 * body with the common parameters, and sends a JSON POST through NetRequest.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 各接口请求者的基类：上下文、服务路径与请求地址
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    /** 接口所在服务的路径，默认即 {@link #getPath()} */
    protected String getServicePath() {
        // Subclasses can override either getPath or this method; overriding this one bypasses
        // getPath.
        return getPath();
    }

    /** 服务路径，子类可覆盖；默认无 */
    protected String getPath() {
        return null;
    }

    /** 服务器地址，默认为 SDK 服务器 */
    protected String getBaseUrl() {
        return NetConfig.getBaseUrl();
    }

    /** 本服务下某个接口的地址 */
    protected String buildRequestUrl(String funName) {
        // With the defaults the service path is null, and buildUrl skips null parts, so the URL
        // becomes base URL + "/" + funName.
        return NetConfig.buildUrl(getBaseUrl(), getServicePath(), funName);
    }

    protected NetRequest.Builder<String> newRequestBuilder() {
        return NetRequest.requestBuilder(context);
    }

    /** POST 到本服务下的接口，请求体附上公共参数（phead） */
    protected void post(String funName, JSONObject body, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        // Calling json() retypes the builder for JSON responses, which is why the listener takes a
        // JSONObject.
        newRequestBuilder().url(buildRequestUrl(funName)).method(Request.Method.POST)
                .json(NetConfig.wrapPayload(body)).success(listener).fail(errorListener).build().request();
    }

    /** 只有一个字段的请求体 */
    protected static JSONObject params(String key, Object value) {
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
        } catch (JSONException e) {
            // If the put throws a JSONException, the error is printed and the body is returned
            // without that field.
            e.printStackTrace();
        }
        return body;
    }
}
