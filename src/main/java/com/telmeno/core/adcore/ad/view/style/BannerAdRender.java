/*
 * Renders exactly like AdRender; release() removes root from the container given to the
 * constructor.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 横幅样式的自渲染；release() 把广告视图移出容器
 */
public class BannerAdRender extends AdRender {

    public BannerAdRender(Context context, ViewGroup container) {
        super(context, container);
    }

    public void release() {
        container.removeView(root);
    }
}
