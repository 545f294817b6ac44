/*
 * Walks the view tree under a touch point to decide whether horizontal drag can start. The two
 * a(View, PointF…) methods descend into the child hit at the point and stop at the first visible
 * view that can scroll that way or is tagged "fixed". a(View) and b(View) test one view's own
 * scrollability. a(View, View, …) does the hit test and the coordinate shift between parent and
 * child.
 */
package com.scwang.smartrefresh.horizontal;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import unnamed.AbsListViewUtils;

/**
 * 检测手指下面的控件是否可以横向滚动
 */
public class c {

    /**
     * 沿触摸点递归查找子控件（从最上层开始），命中的可见控件能向左滚动或被标记为 fixed 时返回 false
     */
    public static boolean a(View view, PointF pnt) {
        // A visible view that can scroll toward the start ends the search here, before its
        // children are checked.
        if (a(view) && view.getVisibility() == View.VISIBLE)
            return false;
        if (view instanceof ViewGroup && pnt != null) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            PointF newPnt = new PointF();
            // Goes from last child to first, so a child drawn later on top wins over an overlapped
            // one below it.
            while (count > 0) {
                View v = group.getChildAt(count - 1);
                count--;
                if (a(group, v, pnt.x, pnt.y, newPnt)) {
                    if ("fixed".equals(v.getTag())) {
                        return false;//找到固定的view
                    }
                    // pnt is shared down the recursion, so it is moved into child coordinates for
                    // the call and moved back after it.
                    pnt.offset(newPnt.x, newPnt.y);
                    boolean r = a(v, pnt);
                    pnt.offset(-newPnt.x, -newPnt.y);
                    // Only the first hit child is searched; siblings under the same point are
                    // ignored.
                    return r;
                }
            }
        }
        // Not a group, a null point, or no child under the point: nothing blocks the drag.
        return true;
    }

    /**
     * 沿触摸点递归查找子控件，命中的可见控件能向右滚动或被标记为 fixed 时返回 false
     * @param includeSelf 为 true 时不再检查自身能否向左滚动
     */
    public static boolean a(View view, PointF pnt, boolean includeSelf) {
        if (b(view) && view.getVisibility() == View.VISIBLE)
            return false;

        // Children of a group that AbsListViewUtils.isScrollLocked reports are not searched.
        if (view instanceof ViewGroup && pnt != null && !AbsListViewUtils.isScrollLocked(view)) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            PointF newPnt = new PointF();
            // Unlike the method above, goes from first child to last, so the first hit in child
            // order wins.
            for (int i = 0; i < count; i++) {
                View v = group.getChildAt(i);
                if (a(group, v, pnt.x, pnt.y, newPnt)) {
                    if ("fixed".equals(v.getTag())) {
                        return false;//找到固定的view
                    }
                    pnt.offset(newPnt.x, newPnt.y);
                    boolean r = a(v, pnt, includeSelf);
                    pnt.offset(-newPnt.x, -newPnt.y);
                    return r;
                }
            }
        }

        // With no blocking child found, the result is true when includeSelf is set and otherwise
        // depends on whether this view can scroll toward the start.
        return includeSelf || a(view);
    }

    /**
     * 是否包含可以向左滚动的 View (只判断自己，需要自己递归)
     */
    public static boolean a(View src) {
        // Before API 14, lists use their first visible position and first child top, and other
        // views use getScrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (src instanceof AbsListView) {
                final AbsListView absListView = ((AbsListView) src);
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < src.getPaddingTop());
            } else {
                return src.getScrollY() > 0;
            }
        } else {
            // A negative direction asks whether the view can scroll toward its start.
            return src.canScrollHorizontally(-1);
        }
    }

    /**
     * 是否包含可以向右滚动的 View (只判断自己，需要自己递归)
     */
    public static boolean b(View src) {
        if (Build.VERSION.SDK_INT < 14) {
            if (src instanceof AbsListView) {
                ViewGroup absListView = (ViewGroup) src;
                AbsListView listView = (AbsListView) src;
                int count = absListView.getChildCount();
                // An empty list counts as unable to scroll.
                if (count > 0) {
                    int last = listView.getLastVisiblePosition();
                    return (last < count - 1 || absListView.getChildAt(count - 1).getBottom() > src
                            .getPaddingBottom());
                } else return false;

            } else {
                return src.getScrollY() < 0;
            }
        } else {
            // A positive direction asks whether the view can scroll toward its end.
            return src.canScrollHorizontally(1);
        }
    }


    /**
     * 判断坐标是否在View显示范围内
     */
    public static boolean a(View parent, View child, float x, float y, PointF newPnt) {
        // Invisible and gone children are never hit.
        if (child.getVisibility() != View.VISIBLE)
            return false;

        // 将父控件坐标换算为子控件坐标
        float[] pnt = {x, y};

        // Example: x=70, parent scrollX 0, child left 50 gives a child-local x of 20, a hit if the
        // child is wider than 20.
        pnt[0] += parent.getScrollX() - child.getLeft();

        pnt[1] += parent.getScrollY() - child.getTop();

        //不在view的范围内就返回false
        boolean hit = pnt[0] >= 0
                && pnt[1] >= 0
                && pnt[0] < child.getWidth()
                && pnt[1] < child.getHeight();
        // 命中时输出父坐标到子坐标的偏移
        if (hit && newPnt != null) {
            // In that example newPnt.x becomes 20−70 = −50, the offset the callers add to pnt
            // before recursing.
            newPnt.set(pnt[0] - x, pnt[1] - y);
        }
        return hit;
    }

}
