/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves): the shared
 * behaviour of the stand-in ads. Every ad loads for any pos id except one whose digits start with "404"
 * (a Kuaishou pos id is a number, so the other stand-ins' "nofill" prefix can't be used), answered with
 * error 40003 "no ad". Callbacks arrive on the main thread, posted like the SDK's. Shown ads are plain
 * views: the ad body carries the tag "ad_standin_click" and its close/skip button "ad_standin_close".
 */
package com.kwad.sdk.api;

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

import java.util.HashMap;
import java.util.Map;

class StandInAd {

    static final String CLICK_TAG = "ad_standin_click";
    static final String CLOSE_TAG = "ad_standin_close";
    static final int NO_AD_CODE = 40003;
    static final String NO_AD_MSG = "no ad for pos id";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static boolean noFill(KsScene scene) {
        return String.valueOf(scene.getPosId()).startsWith("404");
    }

    static Map<String, Object> mediaExtra(KsScene scene) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("llsid", "standin-" + scene.getPosId() + "-" + System.nanoTime());
        return extra;
    }

    /** 广告视图：点击正文回调 onClick，点击关闭按钮（onClose 不为 null 时才有）回调 onClose */
    static FrameLayout adView(Context context, String label, Runnable onClick, Runnable onClose) {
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
    static void showFullScreen(Activity activity, String label, Runnable onClick, Runnable onClose) {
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

    /** 首次进入窗口时回调 onExposed */
    static void exposeOnAttach(View view, Runnable onExposed) {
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
    static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
