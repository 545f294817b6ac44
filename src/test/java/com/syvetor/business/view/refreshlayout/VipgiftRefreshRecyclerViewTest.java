/*
 * Builds VipgiftRefreshRecyclerView in code inside a bare activity and drives it as a user would.
 * Rows come from a BaseQuickAdapter, and the load-more and refresh listeners count their calls.
 * Touch events and clicks on the hint text trigger those listeners. onFinishInflate is called by
 * hand because the view is not inflated from XML, and the view is attached with setContentView
 * before the looper idles so that layout runs.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** The app's refresh list: it shows its adapter's rows, asks for more at the end and refreshes when pulled down. */
@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshRecyclerViewTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Test
    public void theListShowsItsRowsLoadsMoreAtTheEndAndRefreshesWhenPulledDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();
        AtomicInteger refreshes = new AtomicInteger();
        AtomicInteger loads = new AtomicInteger();
        list.setOnVipgiftRefreshListener(layout -> refreshes.incrementAndGet());
        list.setOnVipgiftLoadMoreListener(layout -> loads.incrementAndGet());
        list.setAdapter(rows("one", "two"));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // getChildAt(1) is the second row, a TextView that convert filled from simple_list_item_1.
        assertEquals("two", ((TextView) list.getRecyclerView().getChildAt(1)).getText().toString());
        // the load-more row at the end came into view
        assertEquals(1, loads.get());

        // All events share one timestamp; only the y coordinate changes.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves from y 60 to 610 in steps of 50, which is 12 moves and a 600-pixel pull from the
        // down point at y 10, then releases at 610.
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 610, 0));
        // The whole gesture gives one refresh, not one per move event.
        assertEquals(1, refreshes.get());
    }

    @Test
    public void aRetriedLoadThatComesBackEmptySaysNoDataAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftRefreshRecyclerView list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();
        AtomicInteger refreshes = new AtomicInteger();
        list.setOnVipgiftRefreshListener(layout -> refreshes.incrementAndGet());
        // No rows, so after a reload the list still has nothing to show.
        list.setAdapter(rows());
        activity.setContentView(list);
        // The retry hint's text is matched literally by findText below, so changing that string
        // makes the lookup return null.
        list.showErrorPage("offline");
        shadowOf(Looper.getMainLooper()).idle();

        TextView hint = findText(list, "加载失败，点击重试");
        hint.performClick();
        assertEquals(1, refreshes.get());
        // finishRefresh with the adapter still empty turns the same TextView into the no-data
        // text.
        list.finishRefresh();
        assertEquals("暂无数据", hint.getText().toString());
        hint.performClick();
        // The count stays at 1, so a click on the no-data hint does not start another refresh.
        assertEquals(1, refreshes.get());
    }

    /**
     * An anonymous adapter whose convert writes each string into the row's only TextView. The
     * items are copied into an ArrayList because Arrays.asList alone is fixed-size.
     */
    private static BaseQuickAdapter<String, BaseViewHolder> rows(String... items) {
        return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList(items))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ((TextView) helper.itemView).setText(item);
            }
        };
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text. contentEquals
     * compares against any CharSequence, spanned text included. It returns null when nothing
     * matches, so a caller that clicks the result would then throw.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
