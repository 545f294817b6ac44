/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves): the shared
 * behaviour of the stand-in ads. Every ad loads for any code id (with or without a bidding token) except one
 * that starts with "nofill" (answered with error 5004 "no ad"). Callbacks arrive on the main thread, posted
 * like the SDK's. Shown ads are plain views: the ad body carries the tag "ad_standin_click" and its
 * close/skip button "ad_standin_close".
 */
package com.qq.e.comm;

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
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/** 一条替身广告：代码位、请求 ID 与竞价接口（报价固定），以及各形式共用的视图与回调工具 */
public class StandInAd implements AdData {

    public static final String CLICK_TAG = "ad_standin_click";
    public static final String CLOSE_TAG = "ad_standin_close";
    /** 替身广告的报价（分） */
    private static final int ECPM = 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String posId;
    private final Map<String, Object> extraInfo = new HashMap<>();

    public StandInAd(String posId) {
        this.posId = posId;
        extraInfo.put("request_id", "standin-" + posId + "-" + System.nanoTime());
    }

    /** 代码位以 "nofill" 开头时没有广告 */
    public static boolean noFill(String posId) {
        return posId == null || posId.startsWith("nofill");
    }

    public boolean noFill() {
        return noFill(posId);
    }

    public static AdError noAdError() {
        return new AdError(5004, "no ad for code id");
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

    @Override
    public int getECPM() {
        return ECPM;
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** 竞胜回传；替身不上报 */
    public void sendWinNotification(int price) {
    }

    /** 竞败回传；替身不上报 */
    public void sendLossNotification(int price, int reason, String winnerId) {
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

    /** 全屏广告：盖在 Activity（context 本身，否则最上层的 Activity）之上；关闭时移除。没有 Activity 时返回 false */
    public static boolean showFullScreen(Context context, String label, Runnable onClick, Runnable onClose) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout[] holder = new FrameLayout[1];
        holder[0] = adView(activity, label, onClick, () -> {
            content.removeView(holder[0]);
            onClose.run();
        });
        holder[0].setBackgroundColor(Color.DKGRAY);
        holder[0].setClickable(true);
        content.addView(holder[0], new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    /** 视图首次进入窗口时（已在窗口中则马上）回调一次 onExposed */
    public static void exposeOnAttach(View view, Runnable onExposed) {
        if (view.isAttachedToWindow()) {
            post(onExposed);
            return;
        }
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
}
