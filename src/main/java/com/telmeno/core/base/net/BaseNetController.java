package com.telmeno.core.base.net;

import android.content.Context;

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
        return NetConfig.buildUrl(getBaseUrl(), getServicePath(), funName);
    }

    protected NetRequest.Builder<String> newRequestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
