/*
 * Lazily creates one Volley queue and returns it on every call. The method is synchronized, so
 * concurrent first calls still build only one queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * SDK 自己的 Volley 请求队列
 */
public final class RequestQueueProvider {

    private static RequestQueue requestQueue;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Uses the application context, so the queue does not keep an Activity alive; the
            // first caller's context must be non-null.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
