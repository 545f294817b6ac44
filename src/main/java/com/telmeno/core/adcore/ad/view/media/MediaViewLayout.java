/*
 * Wraps one inner FrameLayout, full width and as tall as its content; callers put media views into
 * it through getContainer(), not into the outer layout.
 */
package com.telmeno.core.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 放平台媒体（视频）视图的布局
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout container;

    public MediaViewLayout(Context context) {
        super(context);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ViewGroup getContainer() {
        return container;
    }
}
