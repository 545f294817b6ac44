/*
 * Shows the footer of a paged list as exactly one of three child views: loading, failure with a
 * prompt, or end of data. The children are looked up in onFinishInflate, so this view has to be
 * inflated from a layout that contains those ids before setState is called, because the
 * constructors inflate nothing.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    /**
     * STATE_FAIL and STATE_ERROR both show the failure view and differ only in the prompt text.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_ERROR = 3;

    private View loadingView;
    private View failView;
    private View endView;
    private TextView failPromptText;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Lookups happen here rather than in a constructor because the children come from the XML
        // that declares this view.
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);

    }

    /**
     * 设置底部状态
     *
     * @param state
     */
    public void setState(int state) {
        // Hiding all three first means at most one is visible; an unknown state leaves all three
        // hidden.
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        endView.setVisibility(GONE);
        switch (state) {
            case STATE_FAIL:
                failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failView.setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                loadingView.setVisibility(VISIBLE);
                break;
            case STATE_END:
                endView.setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                failView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setFooterBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
