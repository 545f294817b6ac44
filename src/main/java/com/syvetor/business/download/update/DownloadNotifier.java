/*
 * Shows a download's progress as a system notification. createNotifier gives each task its own
 * ProgressNotifier, whose constructor posts a first notification under a random id. Its
 * DownloadCallback methods then repost the same stored builder with progress, or cancel the entry
 * on error or completion. Completion also hands control to the complete handler in
 * downloadOptions. Every post is also passed to PushAutoTrackHelper.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadCallback;
import unnamed.DownloadTask;
import unnamed.NotificationInfo;
import unnamed.NotifierProvider;

/**
 * 描述 ：通知栏样式实现
 */
public class DownloadNotifier extends NotifierProvider {
    public final static String taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String taskTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each call returns a new NotificationInfo carrying the same two constant strings, taskName
     * and taskTag.
     */
    public static NotificationInfo newDownloadTask() {
        return new NotificationInfo(taskName, taskTag);
    }

    @Override
    public DownloadCallback createNotifier(DownloadTask task, Activity currentActivity) {
        // A fresh notifier per call, so each download has its own notification id and progress
        // state; the task argument is not used.
        return new ProgressNotifier(currentActivity);
    }

    private class ProgressNotifier implements DownloadCallback {
        /**
         * Starts at 0, so onProgress ignores updates until the computed percentage reaches at
         * least 1.
         */
        int lastProgress;
        NotificationManager notificationManager;
        /**
         * Kept after construction so later updates reuse the title, text and icon and only change
         * the progress bar.
         */
        Notification.Builder builder;
        /**
         * Fixed once in the constructor and reused by every notify and cancel, so updates replace
         * this one entry instead of adding new ones.
         */
        int notificationId;

        ProgressNotifier(Activity activity) {
            notificationManager = ContextCompat.getSystemService(activity, NotificationManager.class);
            int resIcon;
            if (DeviceInfo.isSpecialRom()) {
                resIcon = R.drawable.business_app_icon_small;
            } else {
                resIcon = R.drawable.business_app_icon_small_white;
            }
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(resIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0L})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Notification channels exist only from Android O. The channel is created with high
            // importance but with no sound and an empty vibration pattern.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelID = StringDecoder.decode(new byte[]{}, new byte[]{});
                String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // These flags are set on the built notification and replace whatever flags build
            // produced. FLAG_ONGOING_EVENT is added only for that device type.
            if (DeviceInfo.getDeviceType() == DeviceInfo.TYPE_FIFTH) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }

            // Hashing a random UUID makes a clash with other notification ids unlikely.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Reposts the unchanged builder under the same id, so the entry is refreshed rather
            // than duplicated.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onComplete(File downloadFile) {
            // The complete handler receives whichever activity is on top now, not the activity
            // given to the constructor.
            notificationManager.cancel(notificationId);
            DownloadNotifier.this.downloadOptions.getCompleteHandler().onComplete(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long downloaded, long totalSize) {
            // Float arithmetic truncated by the cast; for example, 2,500 of 10,000 bytes gives
            // 0.25 × 100 = 25.
            int progress = (int) (downloaded * 1.0f / totalSize * 100);
            // Only a strictly larger percentage is reposted, so repeated or smaller values cost no
            // notify call and there are at most about 100 updates.
            if (lastProgress >= progress) {
                return;
            }
            lastProgress = progress;
            builder.setProgress(100, progress, false);
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onError(Throwable e) {
            // The entry is simply removed; unlike onComplete, no handler is called.
            notificationManager.cancel(notificationId);
        }
    }
}
