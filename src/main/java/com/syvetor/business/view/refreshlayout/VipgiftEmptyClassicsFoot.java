/*
 * Footer for the refresh layout that wraps no view and draws nothing, leaving load-more display to
 * the list adapter's own row.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 空的刷新底部：列表的加载更多由适配器的加载更多行负责，这里不显示任何内容
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context, null, 0);
    }
}
