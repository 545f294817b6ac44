/*
 * Debug screen that loads a page into a pull-to-refresh web view and drives two ad views through
 * BaseWebInterface. Both ads are loaded in initView with their own JSON parameter objects, then
 * shown together ten seconds later through MainThreadPoster. The activity serves as the
 * WebPageHost. Most host callbacks are empty; only the feed ad container, the web view's screen
 * location and the activity itself are supplied.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebPageHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThreadPoster;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebPageHost {

    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        // Returns no title-bar options.
        return null;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        // The page URL is decoded at runtime and passed both to the web view and to the Sensors
        // tracking hook.
        final String url =StringDecoder.decode(new byte[]{},new byte[]{});
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // The activity is passed both as the first argument and as the page host.
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, webView, this);
        try {
            // Each put uses its own decoded key with a fixed number; the object is passed to
            // loadAdView and later to showAdView.
            JSONObject data1 = new JSONObject();
            data1.put(StringDecoder.decode(new byte[]{},new byte[]{}),358);
            data1.put(StringDecoder.decode(new byte[]{},new byte[]{}),400);
            data1.put(StringDecoder.decode(new byte[]{},new byte[]{}),60);
            data1.put(StringDecoder.decode(new byte[]{},new byte[]{}),0);
            data1.put(StringDecoder.decode(new byte[]{},new byte[]{}),150);
            baseWebInterface.loadAdView(data1);

            // The second ad gets its own object with five more decoded keys and fixed numbers.
            JSONObject data2 = new JSONObject();
            data2.put(StringDecoder.decode(new byte[]{},new byte[]{}),359);
            data2.put(StringDecoder.decode(new byte[]{},new byte[]{}),400);
            data2.put(StringDecoder.decode(new byte[]{},new byte[]{}),60);
            data2.put(StringDecoder.decode(new byte[]{},new byte[]{}),150);
            data2.put(StringDecoder.decode(new byte[]{},new byte[]{}),300);
            baseWebInterface.loadAdView(data2);

            // Runs after 10 * 1000 = 10,000 ms, reusing the same two objects so each show receives
            // the parameters it was loaded with. It has its own catch because the outer try has
            // already finished.
            MainThreadPoster.postDelayed(()->{
                try {
                    baseWebInterface.showAdView(data1);
                    baseWebInterface.showAdView(data2);
                }catch (Exception e){
                    e.printStackTrace();
                }
            },10 * 1000L);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean b) {

    }

    @Override
    public void enableOnResumeOnPause(boolean b) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void close() {

    }

    @Override
    public void enablePullToRefresh(boolean b) {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableOnBackPressed(boolean b) {

    }

    @Override
    public void updateTipStatus(int i) {

    }

    @Override
    public void setActionButtons(String s) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void enableReloadWhenLogin(boolean b) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Before initView has run, the location falls back to the screen origin.
        if (pullToRefreshWebView == null) {
            return new int[]{0, 0};
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }
}
