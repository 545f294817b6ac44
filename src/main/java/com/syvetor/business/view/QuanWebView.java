/*
 * Hosts a web page inside a pull-to-refresh layout and shows a loading view, the page, or a retry
 * error view depending on load progress, load errors and a 30-second timeout. After inflation,
 * bindViews finds the child views and setupWebView installs the chrome client, web client,
 * refresh, download and scroll listeners; initWebState then creates the main-thread handler and
 * the timeout task. initWebInterface must run before loadUrl or loadUrlWithParams, because
 * loadCurrentPage returns at once while no web interface exists. The flags hasError, timedOut and
 * pageLoaded are shared by the timeout task, the client callbacks and loadCurrentPage to decide
 * which view is visible. After release, loads do nothing because the web view is gone.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.ProgressWebChromeClient.FileChooserCallback;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.business.web.WebViewUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.DebugSwitch;
import unnamed.TaggedLogger;

public class QuanWebView extends RelativeLayout implements WebPageHost, FileChooserCallback {

    /**
     * Tag for the debug log written when a load error is received.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Read once at construction; it is passed to WebViewUtils.setupWebView and gates the error
     * log.
     */
    protected boolean debugEnabled = DebugSwitch.isEnabled();
    protected String url;
    /**
     * Delay before timeoutTask fires, in milliseconds (30000 is 30 seconds); each loadCurrentPage
     * reschedules it from zero.
     */
    protected final long timeoutMillis = 30000;
    /**
     * Taken from pullToRefreshView in setupWebView; in debug builds it is replaced by a fresh
     * BaseWebView when the render process is killed.
     */
    protected BaseWebView webView;
    protected View loadingPage;
    protected View loadingGamePage;
    protected FeedAdContainerView feedAdContainer;
    protected CommonPullToRefreshWebView pullToRefreshView;
    protected CommonErrorView errorView;
    protected BaseWebInterface webInterface;
    protected Handler handler;
    protected Runnable timeoutTask;
    /**
     * Set by onReceivedError, by the timeout, or by a progress update while offline;
     * onPageFinished reads it to pick the error layout and then clears it.
     */
    protected boolean hasError = false;
    /**
     * Set only by the timeout task, so the next 100% progress callback knows the task already ran;
     * that callback clears it and skips cancelling the timeout.
     */
    protected boolean timedOut = false;
    /**
     * True once a page finishes without error; while true, loadCurrentPage keeps the current
     * content visible instead of showing the loading view again. Link navigation resets it.
     */
    protected boolean pageLoaded = false;

    /**
     * When true, loadCurrentPage adds the common request params to the posted JSON and as a
     * header.
     */
    protected boolean sendCommonParams = true;

    // 使用jsbridge loadurl
    private boolean useJsBridgeLoad = true;
    /**
     * JSON object text whose keys are merged into the posted JSON; only loadUrlWithParams sets it,
     * so a later loadUrl still carries the previous value.
     */
    private String extraParams;

    private LoadListener loadListener;
    private RefreshListener refreshListener;
    private ViewGroup container;
    private FileChooserCallback fileChooserCallback;
    private ResumePauseListener resumePauseListener;

    private ReloginListener reloginListener;

    public void setLoadingHidden(boolean loadingHidden) {
        this.loadingHidden = loadingHidden;
    }

    /**
     * When true, showLoadingPage does nothing, while hideLoadingPage still hides both loading
     * views.
     */
    private boolean loadingHidden;
    private ScrollListener scrollListener;


    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Child views exist only after inflation, so binding and setup happen here; the constructors
     * do no setup of their own.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        initWebState();
    }

    private void initWebState() {
        initHandler();
        initTimeoutTask();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    protected void bindViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainer = (FeedAdContainerView) findViewById(R.id.ad_container_view);

        // Retry reloads with the current url, params and load mode.
        errorView.setRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCurrentPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        loadingGamePage = findViewById(R.id.page_loading_game);
        pullToRefreshView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts off; a page can switch it on through enablePullToRefresh.
        enablePullToRefresh(false);
        setupWebView();
    }


    protected void setupWebView() {
        // setupWebView also reruns after a render-process replacement, so the web view is taken
        // from the refresh layout only when none exists, keeping the replacement.
        if (webView == null) {
            webView = pullToRefreshView.getRefreshableView();
        }
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 初始化webview
        WebViewUtils.setupWebView(getContext().getApplicationContext(), webView, debugEnabled);
        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the listener is told and the refresh spinner stops; the pending timeout
                // is cancelled unless it has already fired, in which case only the timedOut flag
                // is cleared.
                if (newProgress >= 100) {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }
                    if (handler != null && timeoutTask != null) {
                        handler.removeCallbacks(timeoutTask);
                    }
                } else {
                    // Losing the network mid-load marks an error, so onPageFinished shows the
                    // error view instead of the page.
                    if (!DeviceInfo.isNetworkConnected(getContext())) {
                        hasError = true;
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebViewUtils opens outside are consumed; any other link loads in this
                // web view with both flags reset, so the new page's outcome decides what is shown.
                // Returning true means the web view does not load the link again itself.
                if (WebViewUtils.openExternalUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Each resource request is first offered to WebViewCacheManager; a null response
                // lets the web view fetch the resource normally.
                return WebViewCacheManager.getInstance().getResponse(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().getResponse(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugEnabled) {
                    TaggedLogger.tag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so onPageFinished switches to the error layout.
                hasError = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load of the resource that raised the certificate error.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On success, the error view is hidden and the page and refresh layout are shown.
                // On error, only the error view stays visible, and hasError is cleared so the next
                // load starts clean.
                if (!hasError) {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    hasError = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the render-process loss, with whether it crashed, to the analytics
                // service; failures to build or send the event are only printed.
                try {
                    JSONObject properties = new JSONObject();
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recovery only happens in debug builds on API 26 or higher. A killed (not
                // crashed) renderer gets a fresh BaseWebView in the refresh layout, the existing
                // interface is reattached, setupWebView reinstalls every client, and the page
                // reloads; returning true tells the system the loss was handled. Returning false,
                // as super does by default, lets the system end the app.
                if (DebugSwitch.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    ToastUtils2.showToast(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());

                    if (!detail.didCrash()) {
                        // replace the dead webview with a new one
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullToRefreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        setupWebView();
                        loadCurrentPage();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });

        pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the web view directly, not through loadCurrentPage, so
                // the timeout is not rescheduled and the params are not sent again.
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }

        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The file name is the text after a 9-character marker in the Content-Disposition
                // value; if the marker starts at index 11, the name starts at 20. Without a header
                // or marker, a null name is passed to downloadFile.
                String fileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int index = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (index >= 0) {
                        // the file name follows the 9-character marker
                        fileName = contentDisposition.substring(index + 9);
                    }
                }

                try {
                    webInterface.downloadFile(url, fileName);
                } catch (Exception e) {
                }
            }
        });

        // Only the new vertical offset t is forwarded to the scroll listener.
        webView.setScrollListener(new BaseWebView.OnScrollListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                if(scrollListener != null){
                    scrollListener.onScrolled(t);
                }
            }
        });
    }


    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }


    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener  = loadListener;
    }

    public void resetWebInterface() {
        initWebInterface(null);
    }

    /**
     * A null host makes this view the page host for the JavaScript interface. Needs the web view,
     * so it does nothing before inflation or after release.
     */
    public void initWebInterface(WebPageHost webPageHost) {
        if (webView == null) {
            return;
        }
        if (webPageHost == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, webPageHost);
        }
        webView.setJavascriptInterface(webInterface);
    }


    /**
     * When the load runs past timeoutMillis, the task marks both flags, stops the refresh spinner
     * and swaps in the error view.
     */
    protected void initTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                hasError = true;
                if (pullToRefreshView != null) {
                    pullToRefreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }


    /**
     * Sends the url and JSON through WebViewUtils.postJsonToUrl, with params merged into the JSON.
     */
    public void loadUrlWithParams(String url, String params, boolean sendCommonParams) {
        this.url = url;
        this.useJsBridgeLoad = true;
        this.sendCommonParams = sendCommonParams;
        this.extraParams = params;
        loadCurrentPage();
    }

    /**
     * Loads the url directly, with the common params as a header when sendCommonParams is true.
     */
    public void loadUrl(String url, boolean sendCommonParams) {
        this.useJsBridgeLoad = false;
        this.url = url;
        this.sendCommonParams = sendCommonParams;
        loadCurrentPage();
    }

    /**
     * Needs both the web view and the web interface. The loading view is shown only before any
     * page has loaded. The timeout is removed before being posted again, so at most one is pending
     * from here. Common params go under one key, then every key from extraParams is copied in,
     * replacing a same-named key; for example, extraParams {"a":1} adds key a with value 1.
     */
    protected void loadCurrentPage() {
        if (webView == null || webInterface == null) {
            return;
        }
        if (!pageLoaded) {
            hasError = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();

        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeoutMillis);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<>();
            if (sendCommonParams) {
                // The common params go into the JSON built from the application context and into a
                // header built from the view's context.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBaseParams(getContext().getApplicationContext()));
                extraHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParamBuilder.buildBaseParams(getContext()).toString());
            }
            if (extraParams != null && TextUtils.isEmpty(extraParams) == false) {
                // Text that is not a JSON object throws here; the catch below then skips loading,
                // the loading view and the pending timeout remain, and the timeout later shows the
                // error view.
                JSONObject extra = new JSONObject(extraParams);
                Iterator<String> iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonObject.put(key, extra.get(key));
                }
            }
            if (useJsBridgeLoad) {
                WebViewUtils.postJsonToUrl(webView, url, jsonObject);
            } else {
                String params = jsonObject.toString();
                // When the JSON text is empty or equals the string from StringDecoder, the url
                // loads without headers; otherwise the headers built above go with it.
                if (TextUtils.isEmpty(params) || params.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                }
            }
        } catch (Exception e) {
        }
    }

    protected JSONObject buildExtraParams() {
        return null;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }


    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        // The show and hide helpers below only change visibility and are combined by
        // onPageFinished, the timeout task and loadCurrentPage.
        ViewVisibilityHelper.show(webView);
    }

    protected void hideWebView() {
        ViewVisibilityHelper.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibilityHelper.show(pullToRefreshView);
    }

    protected void hideRefreshView() {
        ViewVisibilityHelper.hide(pullToRefreshView);
    }

    @Override
    public void close() {

    }

    @Override
    public void showLoadingPage() {
        if (!loadingHidden) {
            ViewVisibilityHelper.show(loadingPage);
        }
    }

    @Override
    public void hideLoadingPage() {
        // Hides both loading views, though showLoadingPage only ever shows loadingPage.
        ViewVisibilityHelper.hide(loadingGamePage);
        ViewVisibilityHelper.hide(loadingPage);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Forwarded to the listener set by setResumePauseListener; nothing happens when none is
        // set.
        if (resumePauseListener != null) {
            resumePauseListener.setResumePauseEnabled(enable);
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // Forwarded to the listener set by setReloginListener; nothing happens when none is set.
        if (reloginListener != null) {
            reloginListener.setReloadOnLogin(enable);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonConfig) {

    }


    @Override
    public void pullToRefresh() {
        // Starts the refresh layout's own refresh, which ends in the onRefresh handler above and
        // reloads the web view.
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewVisibilityHelper.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityHelper.hide(errorView);
    }

    @Override
    public void reload() {
        loadCurrentPage();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} once release has cleared the refresh layout.
        int[] location = {0, 0};
        if (pullToRefreshView == null) {
            return location;
        } else {
            return pullToRefreshView.getWebViewLocationOnScreen();
        }
    }

    @Override
    public void setActionButtons(String title) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public Activity getActivity() {
        // The activity is resolved from this view's context through ActivityUtils.
        return ActivityUtils.getActivityByContext(getContext());
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    /**
     * Stops the spinner, destroys the web view and its interface, and drops listeners and the
     * handler. Afterwards loadCurrentPage returns at once because the web view is null, and
     * nothing new is scheduled because handler is null.
     */
    public void release() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (webView != null) {
            WebViewUtils.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRetryClickListener(null);
            errorView = null;
        }
        setLoadListener(null);
        setFileChooserCallback(null);
        handler = null;
        timeoutTask = null;
    }

    /**
     * File chooser requests from the chrome client are handed to the callback set by
     * setFileChooserCallback and ignored when none is set.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMessage, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMessage, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserCallback(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setReloginListener(ReloginListener reloginListener) {
        this.reloginListener = reloginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Passes the host's resume and pause through to the web view, and does nothing after release.
     */
    public void onResumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }


    /**
     * Notified after a pull-to-refresh reload has started.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Notified each time page progress reaches 100%.
     */
    public interface LoadListener {
        void onLoaded();
    }

    public interface ResumePauseListener {
        void setResumePauseEnabled(boolean enabled);
    }

    public interface ReloginListener {
        void setReloadOnLogin(boolean enabled);
    }

    /**
     * Receives the web view's new vertical scroll offset.
     */
    public interface ScrollListener {
        void onScrolled(int y);
    }

}
