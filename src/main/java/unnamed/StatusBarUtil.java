/*
 * Configures an Android activity's status bar across API levels and measures its height in pixels.
 * setStatusBarTranslucent hands off to setStatusBarColor. From Lollipop that method lays content
 * under the bar and colours it, and on M and later it can darken the icons through
 * setLightStatusBarIcons. On KitKat it falls back to the translucent flag plus a StatusBarTint
 * overlay. Height requests go through getStatusBarHeight, which tries reflection, then a resource
 * lookup, then a fixed dp default. The first positive result is kept in a static field that every
 * later call shares.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Field;

public class StatusBarUtil {
    /**
     * Zero or negative means unresolved, so each call retries the lookups until one yields a
     * positive value. A positive value is then returned for every later call, whichever Resources
     * object is passed.
     */
    private static int cachedStatusBarHeight = 0;
    /**
     * Last-resort height in dp, used only when both resource-based lookups fail or no Resources is
     * given.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;
    
    // 获取默认的状态栏高度
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // The result depends on screen density, so it is converted on each call instead of being
        // held as a constant.
        int result = DensityUtil.dpToPx(DEFAULT_HEIGHT_DP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unlike setStatusBarColor, this does nothing when the activity or its window is null. It also
     * does nothing below KitKat.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The translucent flag would override the colour set below, so it must be
                    // cleared first. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what makes
                    // setStatusBarColor take effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With isDarkFont true, the pre-M colour is 0x33000000, black at alpha 0x33 (about 20
     * percent), since those versions cannot darken the icons. For example, on API 22 the bar
     * becomes that dim black. With false it is 0, fully transparent. On M and later the bar is
     * always transparent.
     */
    public static void setStatusBarTranslucent(Activity activity, boolean isDarkFont) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802995L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean isLightStatusBar = isDarkFont;
        setStatusBarColor(activity, isLightStatusBar, Color.TRANSPARENT, isLightStatusBar ? 0x33000000 : 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null Resources returns the dp default without storing it in the cache.
     */
    public static int getStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        if (res == null) {
            int result = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802995L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (cachedStatusBarHeight <= 0) {
            // 通过反射读取系统内部的状态栏高度资源
            try {
                // The class and field names come from StringDecoder. The class is built with its
                // no-arg constructor, and the field's value is parsed from its string form into a
                // resource id. Any failure, such as a missing class, a parse error or an unknown
                // id, is caught and printed. The cache then stays unset, so the next fallback
                // runs.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        
        // Each fallback runs only while nothing positive has been found. getSystemStatusBarHeight
        // returns -1 when no identifier matches, which leaves the cache non-positive.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getSystemStatusBarHeight(res);
        }
        
        if (cachedStatusBarHeight <= 0) {
            // The default is cached as well, so later calls skip the failing lookups.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }
        
        int result = cachedStatusBarHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * getIdentifier returns 0 when no resource matches, and that case is mapped to -1. res must
     * not be null.
     */
    private static int getSystemStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        int result;
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        } else {
            result = -1;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 below KitKat, which matches the other methods here: they only let content extend
     * under the bar from KitKat on.
     */
    public static int getStatusBarHeightCompat(Resources res) {
        long startTime = System.currentTimeMillis();
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = getStatusBarHeight(res);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * activity must not be null. transparent is used on M and later. translucent is used on
     * Lollipop and as the tint on KitKat. isDarkFont matters only on M and later.
     */
    public static void setStatusBarColor(Activity activity, boolean isDarkFont, int transparent, int translucent) {
        long startTime = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(transparent);
                if (isDarkFont) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                // Lollipop cannot switch the icon colour, so the translucent colour keeps light
                // icons readable instead.
                window.setStatusBarColor(translucent);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // If StatusBarTint fails, the error is swallowed and the window stays translucent with
            // no tint.
            try {
                StatusBarTint tin = new StatusBarTint(activity);
                tin.setTintEnabled(true);
                tin.setTintColor(translucent);
            } catch (Exception ignore) {
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing into the current flags keeps the layout flags set earlier. Nothing here
            // clears the light flag, so a later call with isDarkFont false does not restore light
            // icons.
            int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStatusBarHeight(Context context, View view) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only the height changes. A view with no layout params yet is left alone, and below
            // KitKat the view is untouched.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = getStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = height;
                view.setLayoutParams(params);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Window window) {
        long startTime = System.currentTimeMillis();
        // Below KitKat the bar is hidden outright. From KitKat it stays visible but translucent,
        // with content drawn beneath it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802995L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
