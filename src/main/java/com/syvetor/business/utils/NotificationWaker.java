package com.syvetor.business.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

public class NotificationWaker {
    private static final String NOTIFICATION_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTIVITY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int NOTIFICATION_ID = 0x1041;
    private static final int SECONDARY_NOTIFICATION_ID = 0x1042;
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Handler dismissHandler;
    private static Handler fallbackHandler;

    private static void ensureNotificationChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
        if (channel == null) {
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.setBypassDnd(true);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 将本应用的任务切换到前台
     *
     * @param context 应用上下文
     * @return 本应用任务的根 Activity，未找到时为 null
     */
    public static ComponentName bringTaskToFront(final Context context) {
        final ComponentName currentApp;
        ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(200);
        ComponentName baseActivity = null;
        for (ActivityManager.RunningTaskInfo task : runningTasks) {
            baseActivity = task.baseActivity;
            if (task.baseActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                currentApp = baseActivity;
                return currentApp;
            }
        }
        return null;
    }

    /**
     * 从后台拉起界面：Android Q 以下借助全屏通知，否则交给闹钟
     */
    public static void launchFromBackground(final Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ComponentName fromComponentName = bringTaskToFront(context);
            if (dismissHandler == null) {
                dismissHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 101) {
                            NotificationManager manager = ContextCompat.getSystemService(context, NotificationManager.class);
                            manager.cancel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    NOTIFICATION_ID);
                        }
                    }
                };
            }
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            int REQUEST_CODE = 10102;
            PendingIntent pendingIntent = null;
            boolean success = false;
            try {
                PushAutoTrackHelper.hookIntentGetActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!success) {
                scheduleLaunch(context, intent);
            } else if (pendingIntent != null) {
                try {
                    NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
                    ensureNotificationChannel(notificationManager);
                    notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
                    Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                            .setSmallIcon(R.mipmap.business_app_icon)
                            //必须设置intent
                            .setFullScreenIntent(pendingIntent, true)
                            .setCustomHeadsUpContentView(new RemoteViews(context.getPackageName(),
                                    R.layout.business_loading_dialog_layout))
                            .build();
                    notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
                    PushAutoTrackHelper.onNotify(notificationManager, NOTIFICATION_TAG, NOTIFICATION_ID, notification);
                    dismissHandler.removeMessages(101);
                    dismissHandler.sendEmptyMessageDelayed(101, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fromComponentName != null) {
                String className = fromComponentName.getClassName();
                if (!TextUtils.isEmpty(className)) {
                    List<Activity> activityList = ActivityUtils.getActivityList();
                    for (Activity activity : activityList) {
                        ComponentName componentName = activity.getComponentName();
                        if (className.equals(componentName.getClassName())) {
                            activity.moveTaskToBack(false);
                            break;
                        }
                    }
                }
            }
        } else {
            scheduleLaunch(context, intent);
        }
    }

    public static void bringToFrontOrSchedule(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            bringTaskToFront(context);
            return;
        }
        scheduleLaunch(context, intent);
    }

    public static void scheduleLaunch(Context context, Intent intent) {
        PushAutoTrackHelper.hookIntentGetActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = ContextCompat.getSystemService(context, AlarmManager.class);
        long startTime = Calendar.getInstance().getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
        }
    }

}
