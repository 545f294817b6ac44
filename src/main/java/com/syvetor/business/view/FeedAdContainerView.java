/*
 * Overlay layer that holds one child container per feed ad and places each one over the web page
 * at window coordinates. addContainer attaches a container invisibly so it lays out at its width.
 * showContainer positions and shows it, attaching it first if needed, and restoreContainer resets
 * it. Placement uses translation, so each child stays laid out at the layer's top-left corner.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在网页上的信息流广告层：每个广告一个容器，按网页给的坐标摆放
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 提前加入广告容器（不可见），让广告按宽度完成布局
     */
    public void addContainer(int width, ViewGroup container) {
        // Moves the container out of any other parent first, because a view can have only one
        // parent; a container already in this layer keeps its old width.
        if (container.getParent() != this) {
            if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            addView(container, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
        // INVISIBLE rather than GONE, so the container is still measured and laid out while
        // hidden.
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * 把广告容器摆到窗口坐标 (x, y)；clampHeight 时高度不超出本层底部
     */
    public void showContainer(ViewGroup container, int x, int y, boolean visible, boolean clampHeight) {
        if (container.getParent() != this) {
            addContainer(container.getLayoutParams() == null ? LayoutParams.MATCH_PARENT : container.getLayoutParams().width, container);
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        container.setTranslationX(x - location[0]);
        container.setTranslationY(y - location[1]);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // Example: with the layer at window (0, 200), x=30 and y=500 give a translation of (30,
        // 300). With a layer height of 1000, available is 700, so a 900px container is cut to 700
        // when clampHeight is set.
        int available = getHeight() - (y - location[1]);
        params.height = clampHeight && available > 0 && container.getHeight() > available ? available : LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(params);
        container.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 收起广告容器回到初始位置；keepLayout 为真时仍占位（不可见），否则移出布局
     */
    public void restoreContainer(ViewGroup container, boolean keepLayout) {
        if (container == null) {
            return;
        }
        container.setTranslationX(0);
        container.setTranslationY(0);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params != null) {
            params.height = LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        }
        container.setVisibility(keepLayout ? View.INVISIBLE : View.GONE);
    }
}
