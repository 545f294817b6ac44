/*
 * Scrolls a content view sideways from a ValueAnimator. a(offset) checks with c whether the view
 * can move that way and, if so, returns this object as the update listener after storing the
 * starting offset in f. Each frame then scrolls by the change since the previous value.
 */
package com.scwang.smartrefresh.horizontal;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.impl.a;

import unnamed.AbsListViewUtils;

/**
 * 横向滚动内容的动画监听
 */
public class b extends a {

    b(View targetView) {
        super(targetView);
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener a(int offset) {
        // A null view or a zero offset gives no listener, so the caller runs no scroll.
        if (c_3 != null && offset != 0) {
            if ((offset < 0 && c.b(c_3))
                    || (offset > 0 && c.a(c_3))) {
                f = offset;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int currentOffset = (Integer) animation.getAnimatedValue();
        try {
            if (c_3 instanceof AbsListView) {
                // Scrolls only by the per-frame delta: with f=100 and an animated value of 130,
                // the view moves 30 pixels.
                AbsListViewUtils.scrollListBy((AbsListView) c_3, currentOffset - f);
            } else {
                c_3.scrollBy(currentOffset - f, 0);
            }
        } catch (Throwable e) {
            //ignore
        }
        // Without this update, every frame would rescroll the full distance from the start.
        f = currentOffset;
    }
}
