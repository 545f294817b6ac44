/*
 * Pull-to-refresh wrapper whose content is a BaseWebView created in the constructor. The
 * setRefreshContent override records the current BaseWebView content, so callers can reach the
 * page and read its position on screen.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 可下拉刷新的网页：内容是一个 {@link BaseWebView}
 */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    @Override
    public RefreshLayout setRefreshContent(View view) {
        // Only BaseWebView content replaces the reference; any other content leaves the previously
        // recorded web view in place.
        if (view instanceof BaseWebView) {
            webView = (BaseWebView) view;
        }
        return super.setRefreshContent(view);
    }

    /** 结束刷新状态 */
    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // The array stays {0, 0} when no web view is recorded.
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
