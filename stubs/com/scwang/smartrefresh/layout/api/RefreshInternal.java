/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshInternal (com.scwang.smartrefresh:SmartRefreshLayout): what the
 * layout tells a header while it is pulled, refreshes and finishes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {

    View getView();

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** 开始刷新动画（原 onStartAnimator） */
    void a(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** 刷新结束，返回收起前停留的毫秒数 */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
