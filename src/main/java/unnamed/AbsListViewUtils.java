/*
 * Static scrolling helpers: one scrolls an AbsListView by a pixel offset, and the other says
 * whether a view scrolls by itself.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

/**
 * 列表滚动辅助（SmartRefreshLayout 的 SmartUtil）
 */
public class AbsListViewUtils {

    public static void scrollListBy(AbsListView listView, int y) {
        listView.scrollListBy(y);
    }

    /** 是否自身可滚动的控件（不再向子控件查找） */
    public static boolean isScrollLocked(View view) {
        // A RecyclerView is a ScrollingView, so it returns true, while a plain LinearLayout
        // returns false.
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }
}
