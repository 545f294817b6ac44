/*
 * Static helpers that set, clear or test the light-status-bar bit in the decor view's system UI
 * flags. A null activity makes set and clear no-ops and makes the query return false.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏亮色模式（深色图标）的开关与查询
 */
public class StatusBarHelper {

    public static void setLightStatusBar(Activity activity) {
        setLightFlag(activity, true);
    }

    public static void clearLightStatusBar(Activity activity) {
        setLightFlag(activity, false);
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // True only when that one bit is set, whatever other flags are present.
        return (flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    private static void setLightFlag(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only that one bit changes: OR adds it, AND with its complement removes it, and every
        // other flag already set is kept.
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
