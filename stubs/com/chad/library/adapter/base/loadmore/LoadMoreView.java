/*
 * Stand-in for BRVAH 2.x's LoadMoreView (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served by the
 * registries here): the list's last row while more is loading, after a failure, or at the end.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

/**
 * BRVAH builds this row from a layout id and view ids, while this stub asks subclasses for the
 * view.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** 创建这一行的视图 */
    public abstract View createView(ViewGroup parent);

    /** 按当前状态刷新这一行 */
    public abstract void convert(View view);
}
