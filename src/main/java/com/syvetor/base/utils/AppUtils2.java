/*
 * Wraps PackageManager, ActivityManager and NotificationManager calls in static helpers that take
 * a Context plus a package name or intent. The package queries catch every exception and return
 * false, 0, empty text or null instead, so callers check the return value rather than handling
 * errors. The task and process checks read the running-task or running-process lists and match
 * entries against this app's own package or process name. showNotification posts under a fixed tag
 * and id, and a background thread cancels that same pair a short time later.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;


/**
 * @FileDescription	软件相关信息获取工具类
 * <uses-permission android:name="android.permission.GET_TASKS" />
 * <uses-permission android:name="android.permission.REORDER_TASKS" />
 */
public class AppUtils2 {

    public static boolean isAppInstalled(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg))
            return false;

        // Stays null when getPackageInfo throws, which it does for a package that is not
        // installed, so the empty catch is what turns a missing package into false.
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {}

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean launchApp(Context context, String pkg) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Any exception while fetching the launcher intent or starting it is printed and
            // reported as false rather than passed on.
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(pkg);
            context.startActivity(launchIntentForPackage);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 安全得跳转Activity
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // An Activity context starts the new activity in its own task, but any other context,
            // such as the application or a service, needs FLAG_ACTIVITY_NEW_TASK or startActivity
            // throws. The flag is added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 利用通知栏显示通知
     * @param icon 小图标资源
     * @param title 标题
     * @param content 正文
     */
    public static void showNotification(int icon, final Context context, String title, String content){
        // Every failure before the cancel thread starts, such as a null manager, is swallowed, so
        // the caller gets no sign that nothing was shown.
        try {
            NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The tag and the id together identify the notification: posting again with the same
            // pair replaces the one shown, and the delayed cancel must use exactly this pair to
            // remove it.
            String tag = context.getString(R.string.app_name);
            int id = 0x10086;
            notificationManager.notify(tag, id, notification);
            // The push tracking helper receives the same manager, tag, id and notification that
            // were just posted.
            PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
            // 2秒钟之后取消通知
            final NotificationManager finalNotificationManager = notificationManager;
            // A separate thread waits so that the caller returns at once. If the sleep is
            // interrupted, the trace is printed and the cancel simply happens early. The tag is
            // read from resources again and must match the one used for posting.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    finalNotificationManager.cancel(context.getString(R.string.app_name), 0x10086);
                }
            }).start();
        } catch (Exception e) {}
    }

    public static int getVersionCode(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            // 0 doubles as the failure value, so an unknown package cannot be told apart from a
            // real version code of 0.
            return pm.getPackageInfo(pkg, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getVersionName(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure, including an unknown package, gives empty text.
            return pm.getPackageInfo(pkg, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannel(Context context){
        // Returns whatever getCurrentProcessName on the AppUtils2 class in package unnamed yields
        // for this context, unchanged.
        return unnamed.AppUtils2.getCurrentProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String pkg) {
        // A null context or empty package and a failed lookup both give null, so callers cannot
        // tell these cases apart.
        if (!(context == null || TextUtils.isEmpty(pkg))) {
            PackageManager packageManager = context.getPackageManager();
            try {
                return packageManager.getApplicationInfo(pkg, 0).loadIcon(packageManager);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String getAppName(Context context, String pkg) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // A null context or an unknown package throws inside the try and yields null.
            return packageManager.getApplicationInfo(pkg, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获得本App所在栈的栈顶Activity类名.
     * */
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        // At most 10 tasks are requested, listed with the most recent first, and a null or empty
        // list gives null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
        String myPackageName = context.getPackageName();
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            int size = runningTaskInfos.size();
            // 找不到本App所在的栈时取第0个栈
            int index = 0;
            int i = 0;
            while (i < size) {
                // A task counts as ours if either its top or its base activity belongs to this
                // package. A task we started that now shows another app's activity therefore
                // matches, and that activity's class name is returned. For example, with tasks
                // [other app, ours] index becomes 1.
                if (runningTaskInfos.get(i).topActivity.getPackageName().equals(myPackageName)
                        || runningTaskInfos.get(i).baseActivity.getPackageName().equals(myPackageName)) {
                    index = i;
                    break;
                }
                i++;
            }
            return runningTaskInfos.get(index).topActivity.getClassName();
        }
        return null;
    }

    /**
     * 判断app是否当前在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager mActivityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(50);
        // 最前面的栈在列表首位
        if (!taskList.isEmpty() && taskList.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 将本应用置顶到最前端
     * 当本应用位于后台时,则将本应用置顶到最前端,如果本应用位于前台时,则不作用.
     */
    public static void bringAppToFront(Context context){
        ActivityManager mActivityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            // Only the first listed task whose top activity is ours is moved. If no task matches,
            // nothing happens.
            if (task.topActivity.getPackageName()
                    .equals(context.getPackageName())) {
                mActivityManager.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * 判断应用是否 在前台
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isAppProcessForeground(Context context) {
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The process name must equal the application's main process name, so a secondary
            // process of the app in the foreground does not count. Importance must be exactly
            // IMPORTANCE_FOREGROUND.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有效的安装包apk
     * @return 有效返回true,否则返回false
     */
    public static Boolean isArchiveValid(Context context, String apkPath) {
        String pkg = "";
        try {
            // getPackageArchiveInfo parses the file without installing it and returns null when it
            // cannot.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                pkg = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        // True only when parsing produced a non-empty package name. An unreadable file or any
        // exception leaves pkg empty and gives false.
        return !TextUtils.isEmpty(pkg);
    }

}
