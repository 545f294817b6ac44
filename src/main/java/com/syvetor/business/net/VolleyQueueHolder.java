/*
 * Creates and caches Volley request queues that send through OkHttp with a Stetho network
 * interceptor. Each of the three getters lazily builds one queue under the class lock, so
 * concurrent first calls share one instance. The default queue comes from Volley's standard
 * factory, while the large and small queues come from createQueue with different thread counts.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.OkHttpStack;
import unnamed.DebugSwitch;
import com.syvetor.business.utils.AppHelper;

public class VolleyQueueHolder {
    private static RequestQueue defaultQueue;
    private static RequestQueue largeQueue;
    private static RequestQueue smallQueue;

    private VolleyQueueHolder() {
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpStack okHttpStack = new OkHttpStack(new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor()).build());
            defaultQueue = Volley.newRequestQueue(context, okHttpStack);
        }
        return defaultQueue;
    }

    public static synchronized RequestQueue getLargeQueue(Context context) {
        if (largeQueue == null) {
            // At least six network threads: 8 processors give 7, and 4 processors give 6.
            largeQueue = createQueue(context, Math.max(6, Runtime.getRuntime().availableProcessors() - 1));
        }
        return largeQueue;
    }

    public static synchronized RequestQueue getSmallQueue() {
        if (smallQueue == null) {
            // Processors minus one, clamped to 1..4: 8 processors give 4, 2 give 1, and 1 gives
            // max(1, 0) = 1. Uses the application context, so no caller context is needed.
            smallQueue = createQueue(AppHelper.getApplication(), Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors() - 1)));
        }
        return smallQueue;
    }

    /**
     * Each call builds and starts a new queue with its own network threads, and nothing is cached
     * here; only the getters reuse instances. Responses are delivered one at a time on AsyncTask's
     * serial executor rather than on the main thread.
     */
    public static RequestQueue createQueue(Context context, int size) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder=new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
        DebugSwitch.isEnabled();
        OkHttpStack stack=new OkHttpStack(builder.build());
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(stack), size, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        queue.start();
        return queue;
    }
}
