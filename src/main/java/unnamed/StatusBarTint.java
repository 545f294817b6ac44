/*
 * Creates a hidden full-width view as tall as the status bar and adds it to the activity's decor
 * view; callers then show it and set its colour. Each new instance adds another view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下在状态栏位置垫一块着色视图
 */
public class StatusBarTint {

    private final View tintView;

    public StatusBarTint(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        tintView = new View(activity);
        // Width matches the parent and height comes from StatusBarUtil, so the view covers only
        // the status-bar strip.
        tintView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(activity.getResources())));
        // Starts GONE, so nothing shows until setTintEnabled(true) is called.
        tintView.setVisibility(View.GONE);
        decor.addView(tintView);
    }

    public void setTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
