/*
 * Operations a page host offers to the page's script bridge: loading indicators, switches for
 * pull-to-refresh and lifecycle forwarding, action-bar buttons, reload and close. It also gives
 * access to the activity and to the overlay that places feed ads over the page.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载网页的容器（页面、弹窗页、控件），网页通过 {@link BaseWebInterface} 控制它
 */
public interface WebPageHost {

    String getWebviewTitle();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    void setActionButtons(String buttons);

    Activity getActivity();

    void reload();

    String getPathId();

    void enableUploadAdSdkStatistic(boolean enable);

    FeedAdContainerView getFeedAdContainer();

    void updateCoveredActionBar(JSONObject config);

    int[] getWebViewLocationOnScreen();

    void updateTipStatus(int status);

    String getPushArriveId();
}
