/*
 * Records and drives the page's JavaScript bridge for tests. The shadow's evaluateJavascript
 * appends every script to one static list, which all WebViews in the process share until clear.
 * receivedBy and completed then parse the callback scripts in that list. of finds the first
 * DWebView under a view and checks it has a _dsbridge interface. call and callAsync invoke that
 * interface with JSON strings, and callAsync adds the _dscbstub field that names the callback.
 * drain and await run the main looper, so answers the app posts there reach the list.
 */
package com.syvetor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wendu.dsbridge.DWebView;

/**
 * Test side of the page: a WebView shadow (add it with {@code @Config(shadows = PageScripts.class)}) that keeps every
 * script the app runs in a page, so a test can read what the page's bridge callbacks received, in order; and the
 * page's side of the bridge: its {@code _dsbridge} object, called the way a page calls it.
 */
@Implements(WebView.class)
public class PageScripts extends ShadowWebView {

    /**
     * Static and shared by every WebView and every test in the process; only clear empties it.
     */
    private static final List<String> SCRIPTS = new ArrayList<>();
    /**
     * Group 1 is the callback name, group 2 the URL-encoded value, and group 3 the trailing delete
     * that marks a completed callback. For example, dl(decodeURIComponent("%7B%7D"));delete
     * window.dl gives the name dl, the value {} and completed. The ^ matches only at the start of
     * a script.
     */
    private static final Pattern CALLBACK = Pattern.compile("^(\\w+)\\(decodeURIComponent\\(\"(.*)\"\\)\\);(delete window\\.\\w+)?");

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // The script is recorded before the shadow runs it, so it is kept whatever the shadow does
        // with it.
        SCRIPTS.add(script);
        super.evaluateJavascript(script, callback);
    }

    /** The values the page's callback {@code name} received (DSBridge's complete/setProgressData), in order. */
    public static List<String> receivedBy(String name) {
        List<String> values = new ArrayList<>();
        for (String script : SCRIPTS) {
            Matcher m = CALLBACK.matcher(script);
            // find rather than matches, so text after the matched call is allowed.
            if (m.find() && m.group(1).equals(name)) {
                // Decodes as UTF-8, and URLDecoder also turns + into a space.
                values.add(URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** The {@code _dsbridge} object the page of this activity calls: {@code call(method, argsJson)}. */
    public static DWebView.BridgeInterface bridgeOf(Activity activity) {
        return of(activity.getWindow().getDecorView()).bridge();
    }

    /** The page of the first DWebView under root. */
    public static PageScripts of(View root) {
        DWebView webView = find(root);
        if (webView == null) {
            throw new AssertionError("no DWebView under " + root);
        }
        // Shadow.extract returns this class because tests install PageScripts as the WebView
        // shadow in their config.
        PageScripts page = Shadow.extract(webView);
        // Fails at lookup if the web view has no _dsbridge interface, rather than with a
        // NullPointerException at the first call.
        if (page.bridge() == null) {
            throw new AssertionError("the page's web view has no _dsbridge interface");
        }
        return page;
    }

    /**
     * Depth-first, visiting children in index order, so the first DWebView found in that order
     * wins.
     */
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

    /** Every script the app ran in a page since the last {@link #clear}, in order. */
    public static List<String> scripts() {
        // Returns the live list, not a copy, so callers see later scripts and any clear.
        return SCRIPTS;
    }

    public static void clear() {
        SCRIPTS.clear();
    }

    private DWebView.BridgeInterface bridge() {
        return (DWebView.BridgeInterface) getJavascriptInterface("_dsbridge");
    }

    public DWebView webView() {
        return (DWebView) webView;
    }

    /** A sync call: the page gets the return value. */
    public String call(String method, JSONObject args) {
        return bridge().call(method, args.toString());
    }

    /** An async call: the page's callback named callback gets the answers. */
    public void callAsync(String method, JSONObject args, String callback) throws JSONException {
        // Copies args through its string form before adding _dscbstub, so the caller's JSONObject
        // is left unchanged.
        call(method, new JSONObject(args.toString()).put("_dscbstub", callback));
    }

    /** Runs the main thread's due work. */
    public void drain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drains the main thread until done holds, giving background threads time (up to 10 s). */
    public void await(BooleanSupplier done) throws InterruptedException {
        // The 10 s deadline ends the wait without failing, and the caller's assertions then report
        // what was missing.
        long deadline = System.currentTimeMillis() + 10_000;
        drain();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Sleeping gives background threads time to post their answers to the main looper, and
            // the next drain runs them.
            Thread.sleep(10);
            drain();
        }
    }

    /** The decoded values sent to the page's callback, in order (as {@link #receivedBy}). */
    public List<String> answersTo(String callback) {
        return receivedBy(callback);
    }

    /** Whether the callback got its final answer (complete), after which the page deletes it. */
    public boolean completed(String callback) {
        // Scans every recorded script, so a completion from an earlier call that used the same
        // callback name in this test also counts.
        for (String script : SCRIPTS) {
            Matcher m = CALLBACK.matcher(script);
            if (m.find() && m.group(1).equals(callback) && m.group(3) != null) {
                return true;
            }
        }
        return false;
    }
}
