/*
 * Static helpers that configure, track and tear down WebViews, plus small URL, POST and script
 * utilities. setupWebView applies a fixed set of WebSettings, then adds the view to a shared
 * registry of weak references through registerWebView. setBlockNetworkImages later changes every
 * live view in that registry. Both methods read and write the registry only while holding the
 * WebViewUtils class lock, and each one prunes entries whose views have been garbage-collected as
 * it walks the list. The remaining methods are stateless and can be called in any order.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceInfo2;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Stays null until the first registerWebView call. Weak references let registered views be
     * garbage-collected without being removed from the list first.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * A null webView returns before any change. A null settings object returns after the chrome
     * client is set, so the view is then neither configured nor registered. The view is registered
     * only after its settings are applied.
     */
    public static void setupWebView(Context activity, final DWebView webView, boolean debug) {
        if (webView == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This is a static switch, so it turns debugging on or off for every WebView in the
            // process, not only this one.
            DWebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }

        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 允许JavaScript自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAppCacheEnabled(true); //启用应用缓存
        settings.setDomStorageEnabled(true); //设置开启DOM存储
        settings.setUseWideViewPort(true); // 支持viewport
        settings.setLoadWithOverviewMode(true); //自适应屏幕

        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 启用内置缩放，但隐藏原生的缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        // File and content URLs can be loaded, but the next two calls stop pages from file URLs
        // reaching other files or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setLoadsImagesAutomatically(true); //设置可以自动加载图片

        //使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // getDir creates the private directory if it does not exist yet. Its path is passed to
        // setDatabasePath.
        final String dbPath = activity.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(dbPath);
        settings.setGeolocationEnabled(true);

        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load inside secure pages, on API
            // 21 and above.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces(webView);
        AnalyticsHelper.bindWebView(webView);

        String userAgent = settings.getUserAgentString();
        // Passes on the user agent string as it stands after all the settings above have been
        // applied.
        DeviceInfo2.setChannel(userAgent);

        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Registration checks identity, so registering the same view twice keeps one entry. If the
     * view is already present, the method returns in the middle of the loop and cleared entries
     * are left for a later call. For example, with [cleared, A], registering A changes nothing,
     * while registering B gives [A, B].
     */
    public static void registerWebView(final DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<WeakReference<DWebView>>();
            }
            ArrayList<WeakReference<DWebView>> del = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> wr : webViews) {
                if (wr == null) {
                    del.add(wr);
                } else if (wr.get() == null) {
                    del.add(wr);
                } else {
                    if (wr.get() == webView) {
                        // 已注册过，直接返回
                        return;
                    }
                }
            }
            // Stale entries are collected first and removed after the loop, because removing from
            // the list during a for-each loop would throw ConcurrentModificationException.
            webViews.removeAll(del);

            webViews.add(new WeakReference<DWebView>(webView));
        }
    }

    /**
     * Does nothing before any view has been registered. Only views registered at the time of the
     * call are changed; a view registered later keeps its own image-blocking setting.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                return;
            }

            ArrayList<WeakReference<DWebView>> del = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> wr : webViews) {
                if (wr == null) {
                    del.add(wr);
                } else {
                    DWebView webView = wr.get();
                    if (webView == null) {
                        del.add(wr);
                    } else {
                        WebSettings settings = webView.getSettings();
                        if (settings != null) {
                            settings.setBlockNetworkImage(block);
                        }
                    }
                }
            }

            webViews.removeAll(del);
        }
    }

    public static void removeJavascriptInterfaces(final WebView webView) {
        if (webView == null) {
            return;
        }
        // 在旧版本系统上移除指定的JavaScript接口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // These interfaces are removed only below API 17.
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * url must be non-null, because startsWith is called on it before isSkippedUrl runs. Returns
     * false only when url starts with one of the two prefixes, which leaves handling to the
     * caller. Otherwise it returns true, whether the URL was skipped, launched or failed to
     * launch.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (!url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (isSkippedUrl(url)) {
                return true;
            }
            try {
                // Any launch failure, for example when no activity matches, is swallowed and the
                // method still returns true.
                context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url)));
            } catch (Exception e) {
                // 打开失败时忽略
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true for null or for a URL that starts with any of the four prefixes.
     */
    private static boolean isSkippedUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a JSON body with two keys set to 0 and runParams under a third key. webView and url
     * must be non-null.
     */
    public static void postJsonToUrl(WebView webView, String url, JSONObject runParams) {
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), runParams);
        } catch (Exception e) {
            // If a put fails, the error is only printed and the partly filled object is still
            // posted.
            e.printStackTrace();
        }

        byte[] postByte = postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postByte);
        // The SensorsData helper receives the same URL and body bytes right after the real POST.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postByte);
    }

    /**
     * Passing null does nothing. The view is not removed from the registry; its entry is pruned
     * only after its weak reference clears.
     */
    public static void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                final ViewGroup parent = (ViewGroup)mWebView.getParent();
                if (parent != null) {
                    // On API 15 and above, the view is detached from its parent before its
                    // children are removed and it is destroyed.
                    parent.removeView(mWebView);
                }
            }

            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * Returns without running anything for a null view, a null script, or a script that is empty
     * after trimming. Any exception from the call is printed, not thrown.
     */
    public static void evaluateJavascript(BaseWebView webView, String script) {
        try {
            if (webView == null || script == null || (TextUtils.isEmpty(script.trim()))) {
                return;
            }
            webView.evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for null, and otherwise true if input contains either of the two substrings.
     */
    public static boolean containsKeyword(String input) {
        if (input == null) {
            return false;
        }
        return input.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || input.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
