/*
 * Blocking JSON-over-HTTP POST helper. It reads the host from a system property, sends the body as
 * UTF-8 JSON, and parses the whole reply as one JSON object. Every failure, whether a missing
 * host, a network error or a malformed reply, reaches the caller as an exception. On Android it
 * must therefore run off the main thread.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * SDK 服务器的 JSON 接口。地址取系统属性 {@value #HOST_PROPERTY}（如 http://host:port）；未设置时请求失败。
 */
public class SdkServer {

    public static final String HOST_PROPERTY = "telmeno.sdk.host";

    public static JSONObject post(String path, JSONObject body) throws Exception {
        // Read on every call, so a change to the property applies from the next request. Unset and
        // empty are treated the same.
        String host = System.getProperty(HOST_PROPERTY, "");
        if (host.isEmpty()) {
            throw new IOException("SDK server host not set (" + HOST_PROPERTY + ")");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(host + path).openConnection();
        // Both connecting and reading give up after five seconds.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For HTTP error statuses getInputStream throws, so such replies reach the caller as an
        // IOException rather than as JSON.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until the stream ends.
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            // A reply that isn't a JSON object throws JSONException.
            return new JSONObject(reply.toString(StandardCharsets.UTF_8.name()));
        } finally {
            connection.disconnect();
        }
    }
}
