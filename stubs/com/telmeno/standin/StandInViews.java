/*
 * The shared part of the ad SDK stand-ins (Baidu, CSJ, Kuaishou, GDT, Sigmob; this class is the stand-ins'
 * own, not an SDK class): each SDK's StandInAd extends it. Callbacks arrive on the main thread, posted like
 * the SDKs'. Shown ads are plain views: the ad body carries the tag "ad_standin_click" and its close/skip
 * button "ad_standin_close".
 */
package com.telmeno.standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

public class StandInViews {

    public static final String CLICK_TAG = "ad_standin_click";
    public static final String CLOSE_TAG = "ad_standin_close";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected StandInViews() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /** 广告视图：点击正文回调 onClick，点击关闭按钮（onClose 不为 null 时才有）回调 onClose */
    public static FrameLayout adView(Context context, String label, Runnable onClick, Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(label);
        body.setTag(CLICK_TAG);
        body.setGravity(Gravity.CENTER);
        body.setMinHeight(200);
        body.setOnClickListener(v -> onClick.run());
        box.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("\u00d7");
            close.setTag(CLOSE_TAG);
            close.setOnClickListener(v -> onClose.run());
            box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }
        return box;
    }

    /** 全屏广告：盖在 Activity 之上，关闭时移除 */
    public static void overlay(Activity activity, String label, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout[] holder = new FrameLayout[1];
        holder[0] = adView(activity, label, onClick, () -> {
            content.removeView(holder[0]);
            onClose.run();
        });
        holder[0].setBackgroundColor(Color.DKGRAY);
        holder[0].setClickable(true);
        content.addView(holder[0], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 全屏广告：盖在 Activity（context 本身，否则最上层的 Activity）之上；关闭时移除。没有 Activity 时返回 false */
    public static boolean showFullScreen(Context context, String label, Runnable onClick, Runnable onClose) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            return false;
        }
        overlay(activity, label, onClick, onClose);
        return true;
    }

    /** 首次进入窗口时回调 onExposed */
    public static void exposeOnAttach(View view, Runnable onExposed) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onExposed);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** 从父视图移除 */
    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
