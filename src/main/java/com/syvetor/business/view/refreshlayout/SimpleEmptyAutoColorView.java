/*
 * Placeholder that stacks a progress spinner and a hint text in the center and shows only one of
 * them at a time. The error flag is set by showError and cleared by showLoading. It decides
 * whether a tap on the hint calls the retry listener, so taps on the plain no-data hint do
 * nothing.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 简单的空视图：加载中显示进度圈，出错时显示可点击重试的提示，其余时候显示无数据提示
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final ProgressBar progressBar;
    private final TextView hintView;
    private View.OnClickListener retryListener;
    private boolean error;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        hintView = new TextView(context);
        hintView.setText("暂无数据");
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: the hint always has a click handler, and the retry
                // listener may never have been set.
                if (error && retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in the not-loading state, with the no-data hint visible.
        hideLoading();
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void showLoading() {
        error = false;
        // Restores the no-data text, so an earlier error message does not reappear after loading
        // ends.
        hintView.setText("暂无数据");
        progressBar.setVisibility(VISIBLE);
        hintView.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
        hintView.setVisibility(VISIBLE);
    }

    @Override
    public void showError() {
        error = true;
        hintView.setText("加载失败，点击重试");
        hideLoading();
    }
}
