/*
 * Stand-in for SmartRefreshLayout 1.x's obfuscated RefreshContentWrapper (com.scwang.smartrefresh.layout.impl.a,
 * com.scwang.smartrefresh:SmartRefreshLayout): wraps the content view and scrolls it along when the layout
 * springs back after a refresh.
 */
package com.scwang.smartrefresh.layout.impl;

import android.animation.ValueAnimator;
import android.view.View;

public class a implements ValueAnimator.AnimatorUpdateListener {

    /** 可滚动的内容（原 mScrollableView） */
    protected View c_3;
    /** 上次的偏移（原 mLastSpinner） */
    protected int f;

    public a(View view) {
        c_3 = view;
    }

    /** 收起时内容能否跟着滚动，能则返回动画监听（原 scrollContentWhenFinished） */
    public ValueAnimator.AnimatorUpdateListener a(int offset) {
        if (c_3 != null && offset != 0
                && ((offset < 0 && c_3.canScrollVertically(1)) || (offset > 0 && c_3.canScrollVertically(-1)))) {
            f = offset;
            return this;
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        c_3.scrollBy(0, value - f);
        f = value;
    }
}
