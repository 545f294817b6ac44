/*
 * Wraps status bar helpers in StatusBarUtil, timing each call in milliseconds. It prints the time
 * with StringDecoder's output when that exceeds min1. Navigation bar height is read directly from
 * the platform's resources instead of being delegated. No state is kept between calls, so the
 * methods can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/**
 * 委托给 StatusBarUtil（导航栏高度直接读系统的 dimen），耗时超过阈值时打印耗时
 */
public class StatusBarUtils {

    /**
     * Delegates to StatusBarUtil.makeStatusBarTransparent, with the same timing and print check as
     * every method here.
     */
    public static void setStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.makeStatusBarTransparent(activity);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Passes dark unchanged to StatusBarUtil.setStatusBarTranslucent.
     */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarTranslucent(activity, dark);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns StatusBarUtil's value as is; only the timing is added.
     */
    public static int getStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        int result = StatusBarUtil.getStatusBarHeight(res);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static int getNavigationBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        // Looks up the platform "navigation_bar_height" dimen by name. getIdentifier returns 0
        // when no such resource exists, which gives a height of 0 instead of a lookup failure.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int result = id > 0 ? res.getDimensionPixelSize(id) : 0;
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Forwards fit, color and alpha unchanged to StatusBarUtil.setStatusBarColor.
     */
    public static void setStatusBarColor(Activity activity, boolean fit, int color, int alpha) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarColor(activity, fit, color, alpha);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void clearStatusBarFlags(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Delegates to StatusBarUtil.setLightStatusBarIcons.
        StatusBarUtil.setLightStatusBarIcons(activity);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void adjustViewForStatusBar(Context context, View view) {
        long startTime = System.currentTimeMillis();
        // StatusBarUtil.applyStatusBarHeight gets both the context and the view to adjust.
        StatusBarUtil.applyStatusBarHeight(context, view);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void setWindowTransparent(Window window) {
        long startTime = System.currentTimeMillis();
        // Delegates to StatusBarUtil.setFullScreen on the given window, not an Activity.
        StatusBarUtil.setFullScreen(window);
        long endTime = System.currentTimeMillis();
        long time1 = endTime - startTime;
        long min1 = 1689759802498L;
        if (time1 > min1) {
            System.out.println(time1 + com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
