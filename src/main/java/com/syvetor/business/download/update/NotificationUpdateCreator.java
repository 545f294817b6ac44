/*
 * Shows the update prompt as a notification. show registers a receiver for a tap action and a
 * delete action, then posts the notification through NotificationCompat on a default-importance
 * channel. The first broadcast unregisters the receiver, calls onConfirm when the action equals a
 * decoded string and onCancel otherwise, and cancels the notification. No Dialog is built, so show
 * returns null.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.UUID;

import unnamed.BaseUpdateCreator;
import unnamed.UpdateInfo;

/**
 * 使用Notification展示更新提示
 */
public class NotificationUpdateCreator extends BaseUpdateCreator {

    private RequestUpdateReceiver receiver;
    private UpdateInfo updateInfo;
    private static final String ACTION_CONTENT_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The channel name is user-visible in the system's notification settings for the app.
     */
    private static final String CHANNEL_ID = "app_update";
    private static final String CHANNEL_NAME = "应用更新";
    /**
     * Set in showNotification; the receiver reads both fields to cancel the notification this
     * instance posted.
     */
    NotificationManager notificationManager;
    int notificationId;

    @Override
    public Dialog show(Activity activity) {
        receiver = new RequestUpdateReceiver();
        // Registration comes before posting, so the receiver is ready for the first possible
        // broadcast.
        registerReceiver(activity);
        showNotification(activity);
        this.updateInfo = this.updateInfo;
        return null;
    }

    private void showNotification(Context context) {

        notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        // Needed from Android 8 on. Creating a channel again with the same ID does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //兼容Android8
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // NotificationCompat accepts the channel ID on every version and ignores it where channels
        // do not exist.
        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID);
        // A tap removes the notification by itself through auto-cancel; a dismissal fires the
        // delete intent instead.
        mBuilder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));

        Notification notification = mBuilder.build();
        // Random ID, stored so the receiver can cancel this notification.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context){
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(ACTION_DELETE);
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Both intents use request code 100. Their differing actions keep the two PendingIntents
        // apart, and FLAG_CANCEL_CURRENT replaces any earlier one with the same action.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return broadcast;
    }

    private PendingIntent createContentIntent(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_CONTENT_CLICK);
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return broadcast;
    }

    private void registerReceiver(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CONTENT_CLICK);
        intentFilter.addAction(ACTION_DELETE);
        context.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver(Context context){
        context.unregisterReceiver(receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistered first, so the receiver handles only one broadcast.
            unregisterReceiver(context);

            // Any action not equal to the decoded one, including the delete action, ends in
            // onCancel.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())){
                onConfirm();
            }else{
                onCancel();
            }
            notificationManager.cancel(notificationId);
        }
    }
}
