/*
 * Abstract base for a list's placeholder view; each subclass decides how loading, the end of
 * loading and an error look.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 列表无数据时的占位视图：加载中、出错两种状态
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
