package com.telmeno.core.base.net;

import android.content.Context;

/**
 * {@link BaseNetController} 的混淆名：e_() 为服务路径，a(servicePath, funName) 拼地址，d() 取请求构建器
 */
public abstract class b extends BaseNetController {

    protected b(Context context) {
        super(context);
    }

    protected abstract String e_();

    @Override
    protected String getServicePath() {
        return e_();
    }

    protected String a(String servicePath, String funName) {
        return NetConfig.buildUrl(getBaseUrl(), servicePath, funName);
    }

    protected NetRequest.Builder<String> d() {
        return newRequestBuilder();
    }
}
