/*
 * Shows a web page inside a translucent, dialog-style activity that fades in and out, and acts as
 * the WebPageHost that page scripts talk to. onCreate reads the extras, builds the views, shows a
 * loading dialog, arms a 30-second timeout and then calls postUrlData, which loads the URL as a
 * JSON POST or through loadUrl with a parameter map. The progress callback, the error callback and
 * the timeout runnable share the hasError, timeout and loadSuccess flags to decide whether the
 * page or the error view with its retry button is shown. Back presses and resume/pause can be
 * handed to the page by script once the page asks for it.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugSwitch;
import unnamed.LogUtils;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebPageHost {

    /**
     * Gates the progress, error and timeout logging.
     */
    private final boolean DEBUG = DebugSwitch.isDebug();

    private final String TAG = getClass().getSimpleName();

    /**
     * Key of the boolean extra choosing a JSON POST over a plain load; initData defaults it to
     * true.
     */
    public final static String KEY_USE_POST = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Key of the boolean extra that adds RequestParamBuilder's base parameters to the request;
     * initData defaults it to true.
     */
    public final static String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{},new byte[]{});

    public final static String KEY_URL = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Key of the optional string extra, expected to hold a JSON object when usePost is set.
     */
    public final static String KEY_DATA = StringDecoder.decode(new byte[]{},new byte[]{});

    protected boolean usePost;

    protected boolean withHead;

    protected String url;

    /**
     * Turned on by the page through enableOnBackPressed; onBackPressed honours it only after a
     * load finished without error.
     */
    protected boolean takeOverBackPressed;

    /**
     * Turned on by the page through enableOnResumeOnPause; makes onResume and onPause run a script
     * in the page.
     */
    protected boolean callbackWhenResumAndPause;

    protected String data;

    private ImageView closeButton;

    private BaseWebView contentWebView;

    private BaseWebInterface webAppInterface;

    /**
     * 30 * 1000 = 30000 ms, the delay before timeoutRunnable replaces the loading state with the
     * error view.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;

    private Runnable timeoutRunnable;

    private Handler handler = new Handler();

    /**
     * Set by onReceivedError, by the timeout, or by an offline check while progress is below 100;
     * read when progress reaches 100 and cleared at the start of every load.
     */
    private boolean hasError = false;

    /**
     * True only after progress hit 100 with no error; onBackPressed needs it before forwarding
     * back presses to the page.
     */
    private boolean loadSuccess = false;

    /**
     * Marks that the timer already fired, so the next 100% progress is skipped once and the error
     * view stays up.
     */
    private boolean timeout = false;

    private CommonErrorView carNoDataView;

    /**
     * Its background starts at alpha 0 and becomes opaque (255) when the page finishes, so the dim
     * backdrop appears together with the page.
     */
    private View backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the fade-in; finish plays the same pair of animations on the way out.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // Order matters: initData supplies url and flags, initTimeoutRunable must exist before it
        // is posted, and initView creates the web view that postUrlData loads into.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Clearing first guarantees at most one timeout is ever pending.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }


    private void initData() {
        Intent intent = getIntent();
        if(intent != null){
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView(){
        backgroundView = findViewById(R.id.dialog_webview_layout);
        backgroundView.getBackground().setAlpha(0);
        // Tapping the backdrop dismisses the dialog.
        backgroundView.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        closeButton = findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        carNoDataView = findViewById(R.id.no_data_view);
        // Retry repeats onCreate's start sequence: reset both flags, show loading, hide the page
        // and error view, re-arm the timer and reload.
        carNoDataView.setRetryClickListener(v -> {
            if (contentWebView != null && webAppInterface != null) {
                hasError = false;
                timeout = false;
                showLoadingDialog();
                hideNoDataView();
                hideContentView();
                if (handler != null && timeoutRunnable != null) {
                    handler.removeCallbacks(timeoutRunnable);
                    handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                }
                postUrlData();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        // A transparent web view lets the backdrop show through around the page content.
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        // The script interface is registered before WebViewUtils configures the view.
        initWebViewInterface();
        WebViewUtils.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogUtils.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}) + newProgress);
                }
                // On completion the close button and opaque backdrop appear whatever the outcome;
                // only the content/error choice depends on the flags.
                if (newProgress >= 100) { // 加载完毕
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // The timeout already showed the error view; clearing the flag here lets the
                    // next load be judged normally.
                    if (timeout) {
                        timeout = false;
                        return;
                    }

                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        // 网页已经加载，但是其中出现error，显示错误页
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }
                    // 移除handler队列里面的内容
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {// 加载中
                    // While loading, a device with no network counts as an error: if progress 40
                    // arrives offline, hasError is set and the error view shows at 100.
                    if (!DeviceInfo.isNetworkAvailable(CommonDialogWebViewActivity.this.getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    LogUtils.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // Only records the failure; the view switch happens when progress reaches 100.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Links that WebViewUtils hands to another app stop here; everything else is
                // reloaded in this view after clearing the load flags.
                if (WebViewUtils.openExternalUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                return true;
            }
        });
    }


    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        // The activity is passed as host, so calls from the page land in the WebPageHost methods
        // below.
        webAppInterface = new BaseWebInterface(this.getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    private void postUrlData() {
        // Every load, including reload from the page, starts with both flags cleared.
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (withHead) {
                    // The base parameters go under a single decoded key, before the data fields.
                    jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), RequestParamBuilder.buildBaseParams(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    // Top-level keys of data are copied into the body, replacing an earlier entry
                    // of the same name; with withHead and data {"id":5} the body holds the
                    // base-parameter entry plus "id":5.
                    JSONObject dataObject = new JSONObject(data);
                    Iterator<String> iterator = dataObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        jsonObject.put(key, dataObject.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewUtils.postJsonToUrl(contentWebView, url, jsonObject);
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (withHead) {
                // In this branch the base parameters travel as their JSON text.
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}),RequestParamBuilder.buildBaseParams(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}), data);
            }
            // With no parameters to send, the single-argument loadUrl is used.
            if (params.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, params);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, params);
            }
        }
    }

    private void initTimeoutRunable() {
        // Runs on the handler created with the activity; it sets both timeout and hasError so the
        // later 100% progress neither reveals the page nor repeats the error handling.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    LogUtils.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the web view's size in the layout while hidden, unlike the GONE used for the
     * error view.
     */
    private void hideContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    /**
     * Going through finish keeps the fade-out animation for page-initiated closes.
     */
    @Override
    public void close() {
        finish();
    }

    /**
     * This and the next two host requests are accepted and ignored.
     */
    @Override
    public void enablePullToRefresh(boolean allow) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean allow) {

    }

    @Override
    public void enableReloadWhenLogin(boolean allow) {

    }

    @Override
    public void enableOnResumeOnPause(boolean allow) {
        this.callbackWhenResumAndPause = allow;
    }

    @Override
    public void enableOnBackPressed(boolean allow) {
        this.takeOverBackPressed = allow;
    }

    /**
     * Reloads without re-arming the timeout or showing the loading dialog.
     */
    @Override
    public void reload() {
        postUrlData();
    }

    /**
     * Falls back to {0, 0} once the web view is destroyed; otherwise the position is taken
     * relative to the window.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] ints = new int[] { 0, 0 };
        if (contentWebView == null) {
            return ints;
        }
        contentWebView.getLocationInWindow(ints);
        return ints;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * This dialog host reports no path id, push id, feed-ad container or title.
     */
    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    /**
     * The remaining host callbacks for action bars, tips, loading pages and pull-to-refresh do
     * nothing here.
     */
    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void updateTipStatus(int option) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject actionBar) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewUtils.evaluateJavascript(contentWebView, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewUtils.evaluateJavascript(contentWebView, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // The page gets the back press only when it asked for it and its last load succeeded;
        // otherwise the default handling closes the activity.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewUtils.evaluateJavascript(contentWebView, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Nulling the field makes a second call, from onDestroy after onDetachedFromWindow, do
     * nothing.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewUtils.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if(webAppInterface != null){
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;

        if(carNoDataView != null){
            carNoDataView.setRetryClickListener(null);
            carNoDataView = null;
        }
        // Removing the pending timeout stops it from touching views after destruction; the null
        // checks elsewhere guard against this cleared handler.
        if(handler != null){
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
       timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing transition uses the fade animations.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
