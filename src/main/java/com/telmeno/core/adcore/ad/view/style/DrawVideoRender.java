/*
 * Renders exactly like AdRender; both setters only restyle the action button.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * Draw 视频广告的样式：行动按钮可设渐变底色与文字颜色
 */
public class DrawVideoRender extends AdRender {

    public DrawVideoRender(Context context, ViewGroup container) {
        super(context, container);
    }

    public void setButtonColors(int[] colors) {
        // One color is doubled to {c, c}, a flat fill; two or more give a left-to-right gradient
        // in array order.
        button.setBackground(colors.length == 1 ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colors[0], colors[0]})
                : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }

    public void setButtonTextColor(int color) {
        button.setTextColor(color);
    }
}
