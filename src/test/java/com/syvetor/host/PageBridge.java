package com.syvetor.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wendu.dsbridge.DWebView;

/**
 * Test side of a page: calls native code the way a page does, through the "_dsbridge" object its DWebView
 * registered, and keeps every callback script the bridge sends back to the page, decoded.
 */
public final class PageBridge {

    private static final Pattern CALLBACK = Pattern.compile("^(\\w+)\\(decodeURIComponent\\(\"(.*)\"\\)\\);(delete window\\.\\w+)?$");

    private final DWebView webView;
    private final DWebView.BridgeInterface bridge;
    private final List<String[]> answers = new ArrayList<>();
    private String lastScript;

    private PageBridge(DWebView webView) {
        this.webView = webView;
        this.bridge = (DWebView.BridgeInterface) shadowOf(webView).getJavascriptInterface("_dsbridge");
        if (bridge == null) {
            throw new AssertionError("the page's web view has no _dsbridge interface");
        }
        lastScript = shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The bridge of the first DWebView under root. */
    public static PageBridge of(View root) {
        DWebView webView = find(root);
        if (webView == null) {
            throw new AssertionError("no DWebView under " + root);
        }
        return new PageBridge(webView);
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

    public DWebView webView() {
        return webView;
    }

    /** A sync call: the page gets the return value. */
    public String call(String method, JSONObject args) {
        String result = bridge.call(method, args.toString());
        record();
        return result;
    }

    /** An async call: the page's callback named callback gets the answers. */
    public void callAsync(String method, JSONObject args, String callback) throws JSONException {
        call(method, new JSONObject(args.toString()).put("_dscbstub", callback));
    }

    /** Runs the main thread's due work one task at a time, keeping the scripts sent to the page. */
    public void drain() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        record();
        while (!looper.isIdle()) {
            looper.runOneTask();
            record();
        }
    }

    /** Drains the main thread until done holds, giving background threads time (up to 10 s). */
    public void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        drain();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            drain();
        }
    }

    /** The decoded values sent to the page's callback, in order. */
    public List<String> answersTo(String callback) {
        List<String> values = new ArrayList<>();
        for (String[] answer : answers) {
            if (answer[0].equals(callback)) {
                values.add(answer[1]);
            }
        }
        return values;
    }

    /** Whether the callback got its final answer (complete), after which the page deletes it. */
    public boolean completed(String callback) {
        for (String[] answer : answers) {
            if (answer[0].equals(callback) && answer[2] != null) {
                return true;
            }
        }
        return false;
    }

    private void record() {
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        if (script == null || script == lastScript) {
            return;
        }
        lastScript = script;
        Matcher matcher = CALLBACK.matcher(script);
        if (matcher.matches()) {
            try {
                answers.add(new String[]{matcher.group(1), URLDecoder.decode(matcher.group(2), "UTF-8"), matcher.group(3)});
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
