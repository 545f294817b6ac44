/*
 * Shows the install prompt as a system notification instead of a dialog. show registers a receiver
 * for two actions, then posts a notification whose tap sends one action and whose dismissal sends
 * the other. On the first broadcast the receiver unregisters itself, calls onConfirm when the
 * action equals a decoded string and onCancel otherwise, then removes the notification, so each
 * prompt is answered once. No Dialog is created, so show returns null.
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

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;

import java.util.UUID;

import unnamed.BaseInstallCreator;

/**
 * 使用Notification展示更新提示
 */
public class NotificationInstallCreator extends BaseInstallCreator {
    /**
     * Created anew on each show; unregisterReceiver uses this field, so a second show before the
     * first is answered replaces the reference to the earlier receiver.
     */
    private RequestInstallReceiver receiver;
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Both actions use request code 100 with FLAG_CANCEL_CURRENT; because the intents differ by
     * action, they yield separate PendingIntents.
     */
    private static final String ACTION_CONTENT_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Kept, together with notificationId, so the receiver can cancel the exact notification that
     * was posted.
     */
    private NotificationManager notificationManager;
    private int notificationId;

    @Override
    public Dialog show(Activity activity) {
        receiver = new RequestInstallReceiver();
        // Registered before the notification is posted, so no tap or dismissal can arrive before a
        // receiver is in place.
        registerReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);

        int icon;
        // The icon variant depends on DeviceInfo.isSpecialRom.
        if (DeviceInfo.isSpecialRom()) {
            icon = R.drawable.business_app_icon_small;
        } else {
            icon = R.drawable.business_app_icon_small_white;
        }

        Notification.Builder mBuilder = new Notification.Builder(context);
        // Vibration, lights and sound are all turned off on the builder. setAutoCancel(false) is
        // overridden by the flags assigned after build.
        mBuilder.setDefaults(8)
                .setContentTitle(AppUtils2.getAppName(context, context.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context))
                .setAutoCancel(false);

        // Channels exist only from Android 8 on; on older versions the builder's own silent
        // settings apply instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ //兼容Android8
            // High importance, with the sound removed and an empty vibration pattern, lets the
            // prompt be shown prominently while staying silent.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder.setChannelId(CHANNEL_ID);
        }

        Notification notification = mBuilder.build();
        // Replaces the builder's flags wholesale: FLAG_AUTO_CANCEL everywhere, plus
        // FLAG_ONGOING_EVENT on TYPE_FIFTH devices, so users on those devices cannot swipe it
        // away.
        if(DeviceInfo.getDeviceType() == DeviceInfo.TYPE_FIFTH){
            notification.flags = Notification.FLAG_AUTO_CANCEL|Notification.FLAG_ONGOING_EVENT;
        }else{
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        // A random ID keeps separate prompts from replacing one another, and it is stored for the
        // receiver.
        this.notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context){
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(ACTION_DELETE);
        // Each getBroadcast call is bracketed by PushAutoTrackHelper calls given the same context,
        // request code, intent and flags.
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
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

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistered before handling, so this receiver acts on only one broadcast.
            unregisterReceiver(context);
            // Any action other than the decoded one, including the delete action, counts as a
            // cancel.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())){
                onConfirm();
            }else{
                onCancel();
            }
            // Removes the notification in both cases; after an auto-cancelled tap it may already
            // be gone.
            notificationManager.cancel(notificationId);
        }
    }
}
