package com.syvetor.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wendu.dsbridge.DWebView;

/**
 * Test side of the page: a WebView shadow (add it with {@code @Config(shadows = PageScripts.class)}) that keeps every
 * script the app runs in a page, so a test can read what the page's bridge callbacks received, in order; and the
 * page's side of the bridge: its {@code _dsbridge} object.
 */
@Implements(WebView.class)
public class PageScripts extends ShadowWebView {

    private static final List<String> SCRIPTS = new ArrayList<>();
    private static final Pattern CALLBACK = Pattern.compile("^(\\w+)\\(decodeURIComponent\\(\"(.*)\"\\)\\);");

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        SCRIPTS.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** The values the page's callback {@code name} received (DSBridge's complete/setProgressData), in order. */
    public static List<String> receivedBy(String name) {
        List<String> values = new ArrayList<>();
        for (String script : SCRIPTS) {
            Matcher m = CALLBACK.matcher(script);
            if (m.find() && m.group(1).equals(name)) {
                values.add(URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The {@code _dsbridge} object the page of this activity calls: {@code call(method, argsJson)}. */
    public static DWebView.BridgeInterface bridgeOf(Activity activity) {
        DWebView webView = find(activity.getWindow().getDecorView());
        PageScripts shadow = Shadow.extract(webView);
        return (DWebView.BridgeInterface) shadow.getJavascriptInterface("_dsbridge");
    }

    private static DWebView find(View view) {
        if (view instanceof DWebView) {
            return (DWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void clear() {
        SCRIPTS.clear();
    }
}
