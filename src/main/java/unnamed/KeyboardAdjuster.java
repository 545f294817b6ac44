/*
 * Resizes the activity's content child so it fits the visible window area while the soft keyboard
 * covers part of the screen. The constructor takes the first child of android.R.id.content and
 * registers a global-layout listener on it. On each layout pass, adjustLayoutForKeyboard compares
 * the window's visible height with the content view's measured height, rewrites the child's
 * layout-params height and requests a relayout. removeLayoutListener detaches the listener, and
 * later calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    private final FrameLayout contentView;
    private View contentChild;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Visible height at the last adjustment; it starts at 0, so the first non-zero layout always
     * adjusts.
     */
    private int lastVisibleHeight;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardAdjuster(Activity activity) {
        contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentChild = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustLayoutForKeyboard();
            }
        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // This params object is changed in place later, and requestLayout makes the new height
        // take effect.
        contentLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustLayoutForKeyboard() {
        int visibleHeight = getVisibleHeight();
        // Skipping unchanged heights keeps the requestLayout below from re-triggering adjustment
        // on every layout pass.
        if (visibleHeight != this.lastVisibleHeight) {
            int contentHeight = this.contentView.getMeasuredHeight();
            int heightDifference = contentHeight - visibleHeight;
            // A gap above a quarter of the content height is taken as the keyboard being open.
            // Content 2000 with visible 1200 gives a gap of 800 > 500, so the height becomes 1200,
            // plus the status bar on KitKat and later. Visible 1900 gives a gap of 100, so the
            // height resets to 2000.
            if (heightDifference > (contentHeight / 4)) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    this.contentLayoutParams.height = contentHeight - heightDifference + StatusBarUtil.getStatusBarHeight(this.contentView.getResources());
                else
                    this.contentLayoutParams.height = contentHeight - heightDifference;
            } else {
                this.contentLayoutParams.height = contentHeight;
            }
            this.contentChild.requestLayout();
            this.lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        this.contentChild.getWindowVisibleDisplayFrame(r);
        // Height of the window's visible frame, which shrinks when the keyboard covers part of the
        // window.
        return r.bottom - r.top;
    }

    public void removeLayoutListener(){
        if(layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            // Clearing the field makes repeated calls no-ops.
            layoutListener = null;
        }
    }
}
