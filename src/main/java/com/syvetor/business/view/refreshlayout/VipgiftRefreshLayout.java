/*
 * Refresh layout with its own listener types. setOnVipgiftRefreshListener wraps the given listener
 * in the library's refresh listener, and that wrapper hands back this layout rather than the
 * library interface.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 应用的下拉刷新布局：在 SmartRefreshLayout 上以自己的刷新、加载更多回调对外
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        onVipgiftRefreshListener = listener;
        // Passing null clears the library listener as well. The wrapper reads the field each time
        // it fires, so it always calls the listener set most recently.
        setOnRefreshListener(listener == null ? null : new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
    }
}
