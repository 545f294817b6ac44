/*
 * Concrete SDK request. Callers start from requestBuilder (or its aliases builder and create),
 * which binds the shared queue; the builder's short setters forward to the base setters. When
 * queued, a request with a JSON body becomes a JsonObjectRequest and one without becomes a
 * StringRequest, so the listener type must match whether json() was called.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * SDK 的普通请求：带 JSON 请求体时收到 JSON，不带时收到字符串（如竞价的胜出/失败通知）
 */
public class NetRequest<R> extends BaseNetRequest<NetRequest<R>, R> {

    protected NetRequest(Builder<R> builder) {
        super(builder);
    }

    public static Builder<String> requestBuilder(Context context) {
        // Every builder shares the single queue from RequestQueueProvider, which is created from
        // the application context on first use.
        return new Builder<>(context, RequestQueueProvider.getRequestQueue(context));
    }

    /** 即 {@link #requestBuilder(Context)} */
    public static Builder<String> builder(Context context) {
        return requestBuilder(context);
    }

    /** 即 {@link #requestBuilder(Context)} */
    public static Builder<String> create(Context context) {
        return requestBuilder(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Request<?> createRequest(String methodName, JSONObject params) {
        // The request type depends only on the body: any non-null body, even an empty one, is sent
        // as JSON and expects a JSON object back. methodName plays no part here.
        if (params != null) {
            return new JsonObjectRequest(method, url, params,
                    (Response.Listener<JSONObject>) successListener, errorListener);
        }
        // Without a body, the response reaches the listener as a raw string.
        return new StringRequest(method, url, (Response.Listener<String>) successListener, errorListener);
    }

    /**
     * Its setters return NetRequest.Builder, so the short names can be chained after one another.
     */
    public static class Builder<R> extends BaseNetRequest.Builder<R> {

        protected Builder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        public Builder<R> url(String url) {
            setUrl(url);
            return this;
        }

        public Builder<R> method(int method) {
            setMethod(method);
            return this;
        }

        public Builder<JSONObject> json(JSONObject body) {
            // Returns the same builder, retyped for JSON responses.
            return (Builder<JSONObject>) setBody(body);
        }

        /** 即 {@link #json(JSONObject)} */
        public Builder<JSONObject> body(JSONObject body) {
            return json(body);
        }

        public Builder<R> success(Response.Listener<R> listener) {
            setSuccessListener(listener);
            return this;
        }

        /** 即 {@link #success(Response.Listener)} */
        public Builder<R> onResponse(Response.Listener<R> listener) {
            return success(listener);
        }

        public Builder<R> fail(Response.ErrorListener listener) {
            setErrorListener(listener);
            return this;
        }

        /** 即 {@link #fail(Response.ErrorListener)} */
        public Builder<R> onError(Response.ErrorListener listener) {
            return fail(listener);
        }

        @Override
        public NetRequest<R> build() {
            return new NetRequest<>(this);
        }
    }
}
