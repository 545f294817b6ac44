/*
 * Pull-to-refresh header for the SmartRefresh layout that shows a Lottie animation above a status
 * text. While the pull is short of full height, onMoving ties the animation's progress to the drag
 * percent; once the pull reaches full height it starts normal playback. The isAnimating flag
 * records which mode is active, so the animation is only cancelled, reloaded or started when the
 * pull crosses that threshold. onFinish returns the view to scrubbing mode, and onStateChanged
 * sets the status text for the pull, release and refreshing states.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 使用 Lottie 动画的下拉刷新头布局
 */
public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {
    private LottieAnimationView lottieView;
    private TextView statusText;
    /**
     * True once the pull has reached full height and playback has started; onMoving checks it so
     * that repeated move events don't reload or restart the animation.
     */
    private boolean isAnimating = false;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with this view as the root, so the lookups below find the children inside the
        // header.
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        lottieView = (LottieAnimationView) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = (TextView) findViewById(R.id.tv_status);
        // Load failures reported by the Lottie view go to handleFailure, which only prints the
        // stack trace.
        lottieView.setFailureListener(new LottieListener() {
            @Override
            public void onResult(Object o) {
                handleFailure((Throwable) o);
            }

            public void handleFailure(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // 下拉未到位时动画跟随下拉比例，到位后开始播放动画
        if (percent < 1F) {
            // Dropping back below the threshold after playback began stops the animation and
            // reloads it before scrubbing resumes.
            if (isAnimating) {
                lottieView.cancelAnimation();
                lottieView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isAnimating = false;
            lottieView.setProgress(percent);
        } else {
            // Only the first event at or above full height starts playback; later events in the
            // same pull only keep the flag set.
            if (!isAnimating) {
                lottieView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                lottieView.playAnimation();
            }
            isAnimating = true;
        }
    }


    @Override
    public void a(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.a(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Clears the text and resets the flag, so the next pull starts again in scrubbing mode and
        // starts playback afresh when it reaches full height.
        statusText.setText("");
        lottieView.cancelAnimation();
        lottieView.setAnimation(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        isAnimating = false;
        // Returns whatever value the base class computes for the finish.
        return  super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // None and any state not listed here leave the current status text unchanged.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
        }
    }
}
