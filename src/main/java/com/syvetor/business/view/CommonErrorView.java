/*
 * Vertical, centered failure screen with a fixed message above a text "button"; only the button
 * reacts to clicks, through the listener handed to setRetryClickListener.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载失败页：提示文字和“重新加载”按钮
 */
public class CommonErrorView extends LinearLayout {

    private final TextView retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText("网络异常，加载失败");
        addView(message);
        retryButton = new TextView(context);
        retryButton.setText("重新加载");
        retryButton.setGravity(Gravity.CENTER);
        // Converts 12dp of padding to pixels, for example 24px at density 2, which enlarges the
        // button's touch area.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        retryButton.setPadding(padding, padding, padding, padding);
        addView(retryButton);
    }

    /**
     * Passing null removes the click handler.
     */
    public void setRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
