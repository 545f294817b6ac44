/*
 * Main screen that hosts one web page view, loading either a launch scheme or the main page, and
 * that pauses, resumes and releases the page along with the activity. It also answers the page's
 * question about launch-ad status. The question is kept in pendingLaunchStatus and the status in
 * adStatus, and answerLaunchStatus replies only once both are present, whichever arrives first.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.vipgift.StringFog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountEvent;
import unnamed.AdLoadedEvent;
import unnamed.AdStatusEvent;
import unnamed.UsageTimer;
import unnamed.VipStateEvent;
import unnamed.WebViewEvent;

/**
 * 主页面：在网页容器里打开主页（或启动时带来的 scheme 页面），并处理页面与启动广告的事件
 */
public class MainActivity extends BaseActivity {

    private QuanWebView pageView;
    private AdStatusEvent adStatus;
    private AdLoadedEvent pendingLaunchStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageView = (QuanWebView) getLayoutInflater().inflate(R.layout.web_quan_webview, null);
        setContentView(pageView);
        pageView.initWebInterface(null);
        // LaunchActivity 放 scheme 用的 key
        String scheme = getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // A missing or empty extra loads the main page URL resource instead.
        pageView.loadUrl(TextUtils.isEmpty(scheme) ? getString(R.string.main_page_url) : scheme, true);
        EventBus.getDefault().register(this);
        // Picks up a status posted before this activity registered, so a question that arrives
        // later can be answered right away.
        adStatus = EventBus.getDefault().getStickyEvent(AdStatusEvent.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageView.onResumeWebView();
        UsageTimer.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageView.onPauseWebView();
        UsageTimer.getInstance().pause();
    }

    /** 页面加载完成 */
    public void onPageReady(WebViewEvent event) {
        pageView.hideLoadingPage();
    }

    /** 页面询问启动状态：有启动广告状态时回给页面，没有则等状态到来 */
    public void onLaunchStatusAsked(AdLoadedEvent event) {
        // Removed so the same sticky question is not delivered and answered again.
        EventBus.getDefault().removeStickyEvent(event);
        pendingLaunchStatus = event;
        answerLaunchStatus();
    }

    public void onAdStatus(AdStatusEvent event) {
        adStatus = event;
        answerLaunchStatus();
    }

    public void onVipStateChanged(VipStateEvent event) {
        pageView.reloadWebView();
    }

    public void onAccountChanged(AccountEvent event) {
        pageView.reloadWebView();
    }

    private void answerLaunchStatus() {
        if (pendingLaunchStatus == null || adStatus == null) {
            return;
        }
        try {
            // Replies with a one-key JSON string that carries adStatus.needCache.
            pendingLaunchStatus.handler.complete(new JSONObject().put("needCache", adStatus.needCache).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the question is cleared; adStatus is kept, so later questions are answered
        // immediately.
        pendingLaunchStatus = null;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the page is released, so no event reaches a released view.
        EventBus.getDefault().unregister(this);
        pageView.release();
        super.onDestroy();
    }
}
