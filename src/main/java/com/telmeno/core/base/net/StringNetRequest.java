/*
 * Entry point whose builder's build() returns a StringNetRequest; it uses the shared queue from
 * RequestQueueProvider.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 收到字符串的请求，即不带请求体的 {@link NetRequest}
 */
public class StringNetRequest extends NetRequest<String> {

    private StringNetRequest(NetRequest.Builder<String> builder) {
        super(builder);
    }

    public static NetRequest.Builder<String> with(Context context) {
        // An anonymous builder subclass lets build() reach the private constructor while keeping
        // every NetRequest.Builder setter.
        return new NetRequest.Builder<String>(context, RequestQueueProvider.getRequestQueue(context)) {
            @Override
            public StringNetRequest build() {
                return new StringNetRequest(this);
            }
        };
    }
}
