/*
 * Base class for SDK network requests built through a fluent Builder. The builder collects the
 * queue, URL, method, JSON body and callbacks. A subclass's build() copies them into final fields,
 * and enqueue() asks the subclass for a Volley Request and adds it to the queue. The self type S
 * and the result type R keep the builder's listener type in line with what the request delivers.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import org.json.JSONObject;

/**
 * SDK 网络请求的基类：由 {@link Builder} 设好地址、方法、请求体与回调，{@link #enqueue()} 时
 * 由子类生成 Volley 请求放进队列。
 *
 * @param <S> 具体的请求类型
 * @param <R> 成功回调收到的数据类型
 */
public abstract class BaseNetRequest<S extends BaseNetRequest<S, R>, R> {

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected final String url;
    /** Volley 的 Request.Method，默认 GET */
    protected final int method;
    protected final JSONObject requestData;
    protected final Response.Listener<R> successListener;
    protected final Response.ErrorListener errorListener;
    /** 请求类型，由子类定义 */
    protected int requestType;
    /** 为空时子类用自己的重试策略 */
    protected RetryPolicy retryPolicy;

    /**
     * Copies the builder's values once, so reassigning builder fields afterwards does not change
     * this request. requestType and retryPolicy are not copied and keep their defaults.
     */
    protected BaseNetRequest(Builder<R> builder) {
        this.context = builder.context;
        this.requestQueue = builder.requestQueue;
        this.url = builder.url;
        this.method = builder.method;
        this.requestData = builder.requestData;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
    }

    /**
     * 生成 Volley 请求
     *
     * @param methodName 接口名（地址的最后一段）
     */
    protected abstract Request<?> createRequest(String methodName, JSONObject params);

    /** 发出请求 */
    public void enqueue() {
        String methodName = url == null ? null : Uri.parse(url).getLastPathSegment();
        // Every call builds and queues a fresh Volley request, so calling enqueue twice sends the
        // request twice.
        requestQueue.add(createRequest(methodName, requestData));
    }

    /** 即 {@link #enqueue()} */
    public void send() {
        enqueue();
    }

    /** 即 {@link #enqueue()} */
    public void request() {
        enqueue();
    }

    /**
     * @param <R> 成功回调收到的数据类型
     */
    public abstract static class Builder<R> {

        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String url;
        protected int method = Request.Method.GET;
        protected JSONObject requestData;
        protected Response.Listener<R> successListener;
        protected Response.ErrorListener errorListener;

        /**
         * Queue and context are fixed here; everything else is optional before build().
         */
        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder<R> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<R> setMethod(int method) {
            this.method = method;
            return this;
        }

        /** JSON 请求体；带请求体的请求收到的是 JSON */
        @SuppressWarnings("unchecked")
        public Builder<JSONObject> setBody(JSONObject body) {
            // Set the body before the success listener, so that the listener is typed for the
            // JSONObject response.
            this.requestData = body;
            // The double cast changes only the generic type; the method returns the same builder
            // object.
            return (Builder<JSONObject>) (Builder<?>) this;
        }

        public Builder<R> setSuccessListener(Response.Listener<R> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<R> setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /**
         * Subclasses return their own request type, built from this builder's fields.
         */
        public abstract BaseNetRequest<?, R> build();
    }
}
