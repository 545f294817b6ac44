/*
 * Shows a single full-width translucent tip bar pinned to the top of an activity's content view,
 * with no dialog, until it is removed. show always calls dismiss before adding a bar, so this
 * instance attaches at most one bar at a time, and tipView is the only state the two methods
 * share.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 非弹窗的广告提示条：显示在页面顶部，直到 dismiss
 */
public class AdTipView {

    private final Activity activity;
    private TextView tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param adTag   广告标识
     * @param tip     提示文字
     * @param subTip  补充文字，可为空
     */
    public void show(String adTag, String tip, String subTip) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return;
        }
        // Removing the old bar before building the new one keeps repeated show calls from stacking
        // bars on top of each other.
        dismiss();
        tipView = new TextView(activity);
        tipView.setTag(adTag);
        tipView.setText(TextUtils.isEmpty(subTip) ? tip : tip + " " + subTip);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x99000000);
        tipView.setGravity(Gravity.CENTER);
        // Converts 8dp to pixels and truncates the result, so a density of 1.5 gives 12px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        tipView.setPadding(padding, padding, padding, padding);
        ((ViewGroup) content).addView(tipView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        // The field is cleared even when the bar was never attached, so a second dismiss does
        // nothing.
        tipView = null;
    }
}
