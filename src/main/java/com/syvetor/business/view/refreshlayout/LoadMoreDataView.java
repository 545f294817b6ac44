/*
 * Footer row for a list adapter's load-more feature. createView builds one centered, full-width
 * TextView, and convert fills it from the load-more status held by the base class, using the texts
 * given to setHint and showFail.
 */
package com.syvetor.business.view.refreshlayout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部的加载更多行：加载中、加载失败（带失败文案）、没有更多（带提示文案）
 */
public class LoadMoreDataView extends LoadMoreView {

    private String hint;
    private String failHint;

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Stores the text only; the row shows it once the status is STATUS_FAIL and the row is bound
     * again.
     */
    public void showFail(String failHint) {
        this.failHint = failHint;
    }

    @Override
    public View createView(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public void convert(View view) {
        String text;
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                text = "加载中…";
                break;
            case STATUS_FAIL:
                // A null text leaves the row blank, because TextView shows null as empty.
                text = failHint;
                break;
            case STATUS_END:
                text = hint;
                break;
            default:
                text = "";
        }
        ((TextView) view).setText(text);
    }
}
