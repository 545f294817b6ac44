/*
 * Stand-in for DSBridge 2.x's DWebView (com.github.wendux:DSBridge-Android, served only by JitPack, which this
 * machine can't reach): the WebView the app's pages run in. It registers the "_dsbridge" JavaScript interface;
 * the page's dsBridge.call(method, args[, cb]) arrives as call(method, argsJson) and is dispatched by reflection
 * to the @JavascriptInterface method (JSONObject) or (JSONObject, CompletionHandler) of the object set with
 * setJavascriptInterface. A sync result goes back as the return value; complete/setProgressData results go back
 * by calling the page's callback (named by "_dscbstub" in the args) with evaluateJavascript.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Map;

public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String CALLBACK_KEY = "_dscbstub";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsb;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), "_dsbridge");
    }

    /** 页面里的 _dsbridge 对象 */
    public class BridgeInterface {
        @JavascriptInterface
        public String call(String methodName, String args) {
            return dispatch(methodName, args);
        }
    }

    /** 设置处理页面调用的对象 */
    public void setJavascriptInterface(Object object) {
        jsb = object;
    }

    private String dispatch(String methodName, String args) {
        if (jsb == null) {
            Log.e(TAG, "no JavascriptInterface object set, call to " + methodName + " dropped");
            return "";
        }
        try {
            JSONObject arg = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
            String callback = (String) arg.remove(CALLBACK_KEY);
            Method method = callback != null ? findMethod(methodName, JSONObject.class, CompletionHandler.class) : null;
            boolean async = method != null;
            if (method == null) {
                method = findMethod(methodName, JSONObject.class);
            }
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                Log.e(TAG, "no @JavascriptInterface method " + methodName);
                return "";
            }
            method.setAccessible(true);
            Object ret = async ? method.invoke(jsb, arg, new PageCallback(callback)) : method.invoke(jsb, arg);
            return ret == null ? "" : ret.toString();
        } catch (Exception e) {
            Log.e(TAG, "call to " + methodName + " failed", e);
            return "";
        }
    }

    private Method findMethod(String name, Class<?>... types) {
        for (Class<?> c = jsb.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /** 把 complete/setProgressData 的结果交给页面的回调；complete 后删除回调 */
    private class PageCallback implements CompletionHandler<Object> {
        private final String name;

        PageCallback(String name) {
            this.name = name;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send("", true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean done) {
            try {
                String encoded = URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8").replace("+", "%20");
                String script = String.format("%s(decodeURIComponent(\"%s\"));", name, encoded);
                evaluateJavascript(done ? script + "delete window." + name : script);
            } catch (Exception e) {
                Log.e(TAG, "callback " + name + " failed", e);
            }
        }
    }

    /** 在主线程执行页面脚本 */
    public void evaluateJavascript(String script) {
        // May be called from any thread and drops the script's result, unlike
        // WebView.evaluateJavascript(String, ValueCallback), which must be called on the UI
        // thread.
        runOnMainThread(() -> super.evaluateJavascript(script, null));
    }

    @Override
    public void loadUrl(String url) {
        // Android's WebView.loadUrl must be called on the UI thread, but this override runs it
        // directly there or posts it from any other thread.
        runOnMainThread(() -> super.loadUrl(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        runOnMainThread(() -> super.loadUrl(url, additionalHttpHeaders));
    }

    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
