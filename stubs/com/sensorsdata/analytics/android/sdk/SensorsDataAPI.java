/*
 * Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android:SensorsAnalyticsSDK), which no
 * registry here serves. It keeps each tracked event with its properties (super properties merged in) and
 * posts it as JSON to the configured server URL in the background. As in the SDK, what is tracked while data
 * collection is off waits in memory and goes out, in order, once enableDataCollect() is called.
 */
package com.sensorsdata.analytics.android.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SensorsDataAPI {

    private static final String TAG = "SensorsDataAPI";
    /**
     * Until startWithConfigOptions runs, this instance records events but posts none, because its
     * server URL is empty; the SDK instead hands out an empty implementation that tracks nothing.
     */
    private static SensorsDataAPI instance = new SensorsDataAPI(new SAConfigOptions(""));

    private final SAConfigOptions options;
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<JSONObject> waiting = new ArrayList<>();
    private final List<JSONObject> sent = new ArrayList<>();
    private boolean collecting;
    private String distinctId = "";

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
        this.collecting = !options.dataCollectDisabled;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        instance = new SensorsDataAPI(options);
    }

    public static SensorsDataAPI sharedInstance() {
        return instance;
    }

    public synchronized void enableDataCollect() {
        collecting = true;
        for (JSONObject record : waiting) {
            deliver(record);
        }
        waiting.clear();
    }

    /** The records sent so far (events and profile updates), oldest first. */
    public synchronized List<JSONObject> sentRecords() {
        return new ArrayList<>(sent);
    }

    public void identify(String id) {
        distinctId = id;
    }

    public void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties);
    }

    public void profileSet(JSONObject properties) {
        merge(properties, profile);
        // The whole accumulated profile is sent here, not only the given properties as in the SDK.
        send("profile_set", profile);
    }

    public void profileSetOnce(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!profile.has(key)) {
                put(profile, key, properties.opt(key));
            }
        }
        send("profile_set_once", profile);
    }

    public void trackInstallation(String eventName) {
        // Tracked on every call here, with no channel data, unlike the SDK, which tracks an
        // installation only once.
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject merged = new JSONObject();
        merge(superProperties, merged);
        if (properties != null) {
            merge(properties, merged);
        }
        JSONObject event = new JSONObject();
        put(event, "event", eventName);
        put(event, "properties", merged);
        send("track", event);
    }

    /** Lets the page's own analytics script track events through the app. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void showUpWebView(WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void sensorsdata_track(String event) {
                try {
                    JSONObject json = new JSONObject(event);
                    track(json.optString("event"), json.optJSONObject("properties"));
                } catch (JSONException e) {
                    Log.w(TAG, "bad event from page", e);
                }
            }
        }, "SensorsData_APP_JS_Bridge");
    }

    private synchronized void send(String type, JSONObject data) {
        JSONObject record = new JSONObject();
        put(record, "type", type);
        put(record, "distinct_id", distinctId);
        put(record, "time", System.currentTimeMillis());
        put(record, "data", copy(data));
        if (collecting) {
            deliver(record);
        } else {
            waiting.add(record);
        }
    }

    private void deliver(JSONObject record) {
        sent.add(record);
        if (options.logEnabled) {
            Log.i(TAG, record.toString());
        }
        if (TextUtils.isEmpty(options.serverUrl)) {
            return;
        }
        final byte[] body = record.toString().getBytes(StandardCharsets.UTF_8);
        // Each record is posted alone as soon as it is delivered, unlike the SDK, which stores
        // events locally and sends them in batches.
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(options.serverUrl).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                Log.w(TAG, "send failed", e);
            }
        });
    }

    private static JSONObject copy(JSONObject json) {
        JSONObject copy = new JSONObject();
        merge(json, copy);
        return copy;
    }

    private static void merge(JSONObject from, JSONObject to) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(to, key, from.opt(key));
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
