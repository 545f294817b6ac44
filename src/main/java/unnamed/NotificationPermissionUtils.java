/*
 * Reports whether the app may post notifications, and opens the system screen where the user can
 * change that. The check picks a method by API level: always true below 19, a reflective
 * AppOpsManager query for 19 to 23, and NotificationManagerCompat from 24 on. The settings opener
 * builds one intent in a new task. Its action, data and extras depend first on isSpecificModel and
 * then on the API level.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {
    /**
     * Name of the AppOpsManager method invoked through reflection with (int, int, String)
     * arguments.
     */
    private static final String CHECK_OP_METHOD = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager field whose int value is passed as the operation code.
     */
    private static final String OP_MODE_FIELD = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * 判断是否开启了通知权限
     */
    public static boolean isNotificationEnabled(Context context) {
        long jStartMillis = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < 19) {
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802496L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager appOps = ContextCompat.getSystemService(context, AppOpsManager.class);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // 通过反射读取该应用的操作模式
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                // Both lookups are by name; a missing member, an access error or a failed
                // invocation all land in the catch below.
                Method opCheckMethod = appOpsClass.getMethod(CHECK_OP_METHOD, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(OP_MODE_FIELD);
                // The call receives the field's op code, the app uid and the package name; for a
                // static field, the object given to get is ignored.
                int value = (Integer) opCheckMethod.invoke(appOps, ((Integer) opField.get(Integer.class)).intValue(), Integer.valueOf(uid), pkg);
                // Zero is AppOpsManager.MODE_ALLOWED; any other mode counts as not allowed.
                boolean allowed = value == 0;
                long jEndMillis2 = System.currentTimeMillis() - jStartMillis;
                if (jEndMillis2 > 1689759802496L) {
                    System.out.println(jEndMillis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return allowed;
            } catch (Exception e) {
                // A failed reflective query reports notifications as disabled, not enabled.
                e.printStackTrace();
                long jEndMillis3 = System.currentTimeMillis() - jStartMillis;
                if (jEndMillis3 > 1689759802496L) {
                    System.out.println(jEndMillis3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        // From API 24 the compat call reads the platform's notification state directly, with no
        // reflection.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long jEndMillis4 = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis4 > 1689759802496L) {
            System.out.println(jEndMillis4 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 打开通知权限设置
     */
    public static void openNotificationSettings(Context context) {
        long jStartMillis = System.currentTimeMillis();
        Intent intent = new Intent();
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity run from a context
        // that is not an Activity.
        intent.addFlags(268435456);
        // The model check runs before any API-level test, so a matching device always gets the
        // URI-based intent, whatever its version.
        if (isSpecificModel()) {
            intent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the package name and uid go in as extras rather than as a data URI.
            intent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > 21) {
            // Because the test is SDK_INT > 21 after the >= 26 branch, this covers API 22 to 25;
            // API 21 and below fall to the last branch.
            intent.setAction(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getPackageName());
            intent.putExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}));
            intent.setData(Uri.fromParts(com.syvetor.vipgift.d.a(new byte[]{},
                    new byte[]{}), context.getPackageName(), null));
        }
        // Nothing checks that an activity can handle the intent, so an exception from
        // startActivity reaches the caller.
        context.startActivity(intent);
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802496L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否为特定机型
     */
    public static boolean isSpecificModel() {
        long jStartMillis = System.currentTimeMillis();
        // Exact, case-sensitive match on Build.MODEL; equals is called on the constant, so a null
        // MODEL gives false.
        boolean zEquals = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long jEndMillis = System.currentTimeMillis();
        long jEndMillis2 = jEndMillis - jStartMillis;
        if (jEndMillis2 > 1689759802496L) {
            System.out.println(jEndMillis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return zEquals;
    }
}
