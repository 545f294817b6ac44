/*
 * Measures the soft keyboard by how far a window's visible display frame falls short of its decor
 * view bottom, and reports changes to listeners. getKeyboardHeight is the one measure used by both
 * the show check and the layout listener, and it shares one static baseline across all windows.
 * addSoftInputListener stores its layout listener as a tag on the content view.
 * removeSoftInputListener later looks that tag up with the same key to unregister the listener.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 软键盘相关工具。
 */
public final class KeyboardUtils {

    /**
     * Last gap judged to be system bars only. It is subtracted from later, larger gaps, and it
     * stays 0 until a hidden-keyboard measurement sets it.
     */
    private static int lastKeyboardHeight;
    /**
     * Tag key shared by add and remove, so the registered listener can be found again on the
     * content view.
     */
    private static final int LISTENER_TAG_KEY = 0xfffffff8;

    private KeyboardUtils() {
        // The private constructor throws, so the class is only used through its static methods.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断当前 Activity 软键盘是否显示。
     */
    public static boolean isKeyboardShowing(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * 根据窗口可见区域计算键盘高度。
     */
    public static int getKeyboardHeight(Window window) {
        final View decorView = window.getDecorView();
        final Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // 当前窗口底部位置作为基准。
        int windowBottom = Math.max(decorView.getBottom(), rect.bottom);
        // 基准底部 - 当前可见区域底部 = 被遮挡的高度
        int diff = windowBottom - rect.bottom;
        // Gaps no larger than the status bar plus navigation bar count as no keyboard and become
        // the new baseline. Example: with bars of 60 and 120, decor bottom 2000 and visible bottom
        // 1880, the gap is 120, which is stored and returned as 0. A visible bottom of 1100 then
        // gives 900, which is above 180, so 780 is returned.
        if (diff <= getStatusBarHeight() + getNavigationBarHeight()) {
            lastKeyboardHeight = diff;
            diff = 0;
        } else {
            diff -= lastKeyboardHeight;
        }
        return diff;
    }

    private static int getNavigationBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A zero identifier means the resource lookup found nothing, so the height falls back to
        // 0.
        return identifier == 0 ? 0 : resources.getDimensionPixelSize(identifier);
    }

    private static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int height = 0;
        // Same lookup pattern as the navigation bar height; the result is 0 when the resource is
        // not found.
        if (resourceId != 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 给 Activity 窗口添加软键盘显示/隐藏监听。
     */
    public static void addActivitySoftInputListener(Activity activity, final SoftInputListener listener) {
        final Window window = activity.getWindow();
        addSoftInputListener(window, listener);
    }

    /**
     * 给 Window 添加全局布局监听以感知键盘变化。
     */
    public static void addSoftInputListener(final Window window, final SoftInputListener listener) {
        // The flag is cleared before the first measurement, so the seeded height below and all
        // later ones are taken with it off.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // The one-element array lets the anonymous listener update the last reported height.
        // Seeding it with the current height means onSoftInputChanged fires only on a real change,
        // not on the first layout pass.
        final int[] keyboardHeight = new int[1];
        keyboardHeight[0] = getKeyboardHeight(window);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int h = getKeyboardHeight(window);
                if (keyboardHeight[0] != h) {
                    listener.onSoftInputChanged(h);
                    keyboardHeight[0] = h;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The tag holds one listener per content view. A later registration replaces it, so
        // removal then reaches only the newest listener.
        contentView.setTag(LISTENER_TAG_KEY, layoutListener);
    }

    /**
     * 移除 Window 上通过 {@link #addSoftInputListener(Window, SoftInputListener)} 注册的监听。
     */
    public static void removeSoftInputListener(final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Object tag = contentView.getTag(LISTENER_TAG_KEY);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists only from API 16, so older versions skip
            // removal. The tag is not cleared in either case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener) tag));
            }
        }
    }

    /**
     * 软键盘状态监听回调。
     */
    public interface SoftInputListener {
        /**
         * 软键盘高度变化回调。
         *
         * @param height 当前软键盘高度（像素）
         */
        void onSoftInputChanged(int height);
    }
}
