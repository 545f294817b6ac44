/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 模板广告：render() 后回调 onRenderSuccess；由应用放进容器的视图进入窗口时回调 onAdShow，点正文 onAdClicked，
 * 点关闭按钮回调不感兴趣 onSelected（没设时视图自行移除）。插屏模板用 showInteractionExpressAd 全屏展示，关闭回调 onAdDismiss
 */
public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final Map<String, Object> mediaExtra;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private FrameLayout view;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
        mediaExtra = StandInAd.mediaExtra(slot);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void render() {
        view = StandInAd.adView(context, "CSJ express ad " + slot.getCodeId(),
                () -> listener.onAdClicked(view, 1), this::onCloseClicked);
        StandInAd.exposeOnAttach(view, () -> listener.onAdShow(view, 1));
        // Width and height are always 0 here, while the Pangle SDK reports the size the template
        // rendered at.
        StandInAd.post(() -> listener.onRenderSuccess(view, 0, 0));
    }

    private void onCloseClicked() {
        if (dislike != null) {
            dislike.onShow();
            dislike.onSelected(0, "close", false);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        StandInAd.overlay(activity, "CSJ interaction ad " + slot.getCodeId(), () -> listener.onAdClicked(null, 1), () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        StandInAd.post(() -> listener.onAdShow(null, 1));
    }

    /**
     * Does nothing in this stub, while the Pangle SDK releases the ad's resources here.
     */
    public void destroy() {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
