/*
 * Holds at most one interceptor in a volatile field. Until init gets a builder, both getResponse
 * overloads return null and every request loads normally. A later init replaces the interceptor,
 * while a null builder keeps the current one.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * WebView 缓存入口（单例），未初始化时不拦截任何请求
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    private volatile MyWebViewCacheInterceptor interceptor;

    private WebViewCacheManager() {
    }

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * 按配置初始化缓存
     */
    public void init(MyWebViewCacheInterceptor.Builder builder) {
        if (builder != null) {
            interceptor = new MyWebViewCacheInterceptor(builder);
        }
    }

    /**
     * 取缓存响应，null 表示交给 WebView 正常加载
     */
    public WebResourceResponse getResponse(WebResourceRequest request) {
        // The field is read once, so a concurrent init can't swap the interceptor between the null
        // check and the call.
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(request);
    }

    public WebResourceResponse getResponse(String url) {
        MyWebViewCacheInterceptor current = interceptor;
        return current == null ? null : current.interceptRequest(url);
    }
}
