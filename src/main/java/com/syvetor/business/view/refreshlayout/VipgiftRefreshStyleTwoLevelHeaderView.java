/*
 * Pull-to-refresh header with two display modes: a normal mode with arrow, progress and status
 * text, and a "second floor" preview. Every state change first hides the preview. Then, when the
 * second-floor flag is set, the pull and release states show only the preview, while
 * RefreshReleased, Refreshing and Loading always show the normal content. The arrow flag only
 * affects the ReleaseToRefresh and ReleaseToTwoLevel states. Both flags take effect at the next
 * state change, except that enabling second floor switches the views at once.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {
    /**
     * Views from the inflated layout whose visibility onStateChanged switches between modes.
     */
    private View contentView;
    private View arrowView;
    private View progressView;
    private View secondFloorView;
    private TextView statusText;

    /**
     * Both flags default to false, so the header starts in normal mode without the arrow.
     */
    private boolean isSecondFloorEnabled;
    private boolean isArrowEnabled;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view so that the lookups below find the children.
        View.inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        contentView = (View) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = (View) findViewById(R.id.preview_second_floor);
        arrowView = (View) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = (View) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = (TextView) findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hiding the preview first means only branches that set it VISIBLE keep it. For example,
        // Refreshing with second floor enabled shows the normal content.
        secondFloorView.setVisibility(View.GONE);
        switch (newState) {
            // In None the normal content is hidden in both modes; only second-floor mode shows the
            // preview.
            case None:
                if (isSecondFloorEnabled) {
                    contentView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            case PullDownToRefresh:
                if (isSecondFloorEnabled) {
                    contentView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // Pulling in normal mode shows the progress view rather than the arrow.
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToRefresh:
                if (isSecondFloorEnabled) {
                    contentView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // At the release point, the arrow flag decides whether the arrow or the
                    // progress view is shown, each with its own status text.
                    if (isArrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    contentView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (isSecondFloorEnabled) {
                    contentView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // Without the arrow flag, this state keeps the text and the arrow and progress
                    // visibility left by the previous state.
                    if (isArrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }
                    contentView.setVisibility(View.VISIBLE);
                }
                break;
            // RefreshReleased falls through to Refreshing, and both ignore the second-floor flag.
            case RefreshReleased:
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                break;
            // Loading keeps the current status text. States not listed here change nothing except
            // hiding the preview.
            case Loading:
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置释放刷新时是否显示箭头
     */
    public void setArrowEnabled(boolean enabled) {
        isArrowEnabled = enabled;
    }

    /**
     * 设置是否使用二楼刷新样式
     */
    public void setSecondFloorEnabled(boolean enabled) {
        // Enabling switches the views immediately. Disabling only takes effect at the next state
        // change.
        if (enabled) {
            contentView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        isSecondFloorEnabled = enabled;
    }
}
