/*
 * Serves WebView GET requests from disk. A request is handled only when the cache type is FORCE, a
 * cache directory is set, the scheme is http or https and the extension check accepts the file's
 * extension. The file is looked up first by name in the preset directory, then under the MD5 of
 * the full URL in the cache directory, and is downloaded on a miss. Each download ends with trim,
 * which deletes the least recently modified files until the total fits the limit; a cache hit
 * touches its file so it counts as recently used. Any failure returns null, so the WebView loads
 * the resource itself.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.a;

/**
 * WebView 资源磁盘缓存：对配置了扩展名的 GET 请求，强制缓存模式下优先读缓存，没有则下载并存盘
 */
public class MyWebViewCacheInterceptor {

    private static final String TAG = "WebViewCache";

    private final Builder config;

    MyWebViewCacheInterceptor(Builder builder) {
        this.config = builder;
    }

    /**
     * 拦截请求，返回缓存的响应；返回 null 表示交给 WebView 正常加载
     */
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Non-GET methods are never cached, so a POST to the same URL is always left to the
        // WebView.
        if (request == null || request.getUrl() == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return intercept(request.getUrl().toString(), request.getRequestHeaders());
    }

    /**
     * 拦截请求（只有 url 时按 GET 处理）
     */
    public WebResourceResponse interceptRequest(String url) {
        // With null headers, a download sends no request headers of its own.
        return intercept(url, null);
    }

    private WebResourceResponse intercept(String url, Map<String, String> headers) {
        // Only FORCE does anything; any other cache type makes the interceptor a pass-through.
        if (config.cacheType != CacheType.FORCE || config.cachePath == null || url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        // The last path segment excludes the query, so a segment app.JS gives ext js. A segment
        // with no dot gives an empty ext, which still goes to the extension check.
        String fileName = uri.getLastPathSegment();
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        if (config.extensionConfig == null || !config.extensionConfig.canCache(ext)) {
            return null;
        }
        try {
            // A preset file is used only when the preset directory is set and the name has no
            // slash, which keeps the lookup inside that directory. A missing preset falls through
            // to the URL-keyed cache.
            File file = config.dynamicCachePath == null || fileName.contains("/") ? null
                    : new File(config.dynamicCachePath, fileName);
            if (file == null || !file.isFile()) {
                // The key is the whole URL, so the same file requested with a different query
                // string is stored twice.
                file = new File(config.cachePath, md5(url));
                if (file.isFile()) {
                    // Touching the file on a hit makes trim treat it as newly used and delete
                    // older entries first.
                    file.setLastModified(System.currentTimeMillis());
                } else if (!download(url, headers, file)) {
                    return null;
                }
            }
            log("hit " + url);
            // Unknown extensions fall back to a generic binary type; the charset is always
            // reported as UTF-8.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            return new WebResourceResponse(mime != null ? mime : "application/octet-stream", "UTF-8",
                    new FileInputStream(file));
        } catch (Exception e) {
            // Hashing, network and file errors all end here and hand the request back to the
            // WebView.
            log("fail " + url + ": " + e);
            return null;
        }
    }

    /**
     * 下载到缓存文件，只保存 200 响应
     */
    private boolean download(String url, Map<String, String> headers, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        File tmp = null;
        try {
            // Timeouts are configured in seconds; the default 20 becomes 20000 ms.
            conn.setConnectTimeout((int) (config.connectTimeout * 1000));
            conn.setReadTimeout((int) (config.readTimeout * 1000));
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // The WebView's own request headers are copied onto the download request.
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Any status other than 200, such as 304 or 404, stores nothing and falls back to the
            // WebView.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            config.cachePath.mkdirs();
            // The download is written to a temp file in the same directory and then renamed, so a
            // partial download never appears under the cache name.
            tmp = File.createTempFile("download", ".tmp", config.cachePath);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // If the rename fails, finally deletes the temp file and the request falls back.
            if (!tmp.renameTo(target)) {
                return false;
            }
            // Trimming runs only after a successful download, because that is the only path here
            // that grows the cache.
            trim();
            return true;
        } finally {
            conn.disconnect();
            // The temp file still exists only after a failed rename or an exception; a successful
            // rename has already moved it.
            if (tmp != null && tmp.exists()) {
                tmp.delete();
            }
        }
    }

    /**
     * 缓存超过上限时，从最久未用的文件开始删除
     */
    private synchronized void trim() {
        // The method is synchronized, so concurrent downloads trim one at a time. listFiles
        // returns null if the directory can't be read, and the cache is then left as it is.
        File[] files = config.cachePath.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Files are sorted oldest modification time first. Example: with a 100 MiB limit and files
        // of 30, 50 and 40 MiB from oldest to newest, the total of 120 MiB drops to 90 MiB after
        // the 30 MiB file is deleted, and the loop stops.
        Arrays.sort(files, (x, y) -> Long.compare(x.lastModified(), y.lastModified()));
        for (int i = 0; i < files.length && total > config.cacheSize; i++) {
            long size = files[i].length();
            // The size is read before the delete and subtracted only if the delete succeeds, so a
            // file that can't be deleted keeps counting toward the total.
            if (files[i].delete()) {
                total -= size;
            }
        }
    }

    private void log(String msg) {
        // Messages are written only when the builder's debug flag is set.
        if (config.debug) {
            Log.d(TAG, msg);
        }
    }

    private static String md5(String s) throws Exception {
        // Hashes the UTF-8 bytes into a 32-character lowercase hex name. %02x prints a negative
        // byte as its unsigned value, e.g. -1 gives ff, so every byte yields exactly two
        // characters.
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 缓存配置
     */
    public static class Builder {

        private final Context context;
        private File cachePath;
        private File dynamicCachePath;
        /**
         * Default limit: 100 * 1024 * 1024 = 104857600 bytes.
         */
        private long cacheSize = 100 * 1024 * 1024;
        private long connectTimeout = 20;
        private long readTimeout = 20;
        /**
         * FORCE is the only type intercept acts on.
         */
        private CacheType cacheType = CacheType.FORCE;
        /**
         * While this is null, intercept caches nothing.
         */
        private a extensionConfig;
        private boolean debug;

        public Builder(Context context) {
            // The application context is kept when available, so a builder held by the singleton
            // manager does not keep an Activity alive.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // Default cache directory: webview_cache under the app's cache directory.
            this.cachePath = new File(this.context.getCacheDir(), "webview_cache");
        }

        /** 缓存目录 */
        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        /** 预置资源目录，按文件名优先从这里读取 */
        public Builder setDynamicCachePath(File dynamicCachePath) {
            this.dynamicCachePath = dynamicCachePath;
            return this;
        }

        /** 缓存上限（字节） */
        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        /** 连接超时（秒） */
        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /** 读取超时（秒） */
        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** 可缓存的扩展名 */
        public Builder setCacheExtensionConfig(a extensionConfig) {
            this.extensionConfig = extensionConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
