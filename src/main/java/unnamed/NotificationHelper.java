package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.business.R;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper {

    private static volatile NotificationHelper instance;

    private final NotificationManager notificationManager;
    private final int kindOne;
    private final int kindThree;
    private final int kindTwo;
    private final String placeholderName;
    private final String placeholderValue;
    private final String soundGoldKey;
    private final String soundIphoneKey;

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        this.kindOne = 1;
        this.kindTwo = 2;
        this.kindThree = 3;
        this.soundIphoneKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.soundGoldKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.placeholderName = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.placeholderValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.notificationManager = context.getSystemService(NotificationManager.class);
    }

    public void createChannel(NotificationInfo notificationInfo) {
        createChannel(notificationInfo, true, false);
    }

    public void notify(int i, NotificationInfo notificationInfo, Notification.Builder builder, boolean z, boolean z2) {
        notify(null, i, notificationInfo, builder, z, z2);
    }

    public void notify(String str, int i, NotificationInfo notificationInfo, Notification.Builder builder, boolean z, boolean z2) {
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(notificationInfo, z, z2);
            builder.setChannelId(notificationInfo.channelId);
        }
        NotificationManager notificationManager = this.notificationManager;
        Notification build = builder.build();
        notificationManager.notify(str, i, build);
        PushAutoTrackHelper.onNotify(notificationManager, str, i, build);
    }

    public void cancelAll() {
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void createChannel(NotificationInfo notificationInfo, boolean z, boolean z2) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager == null) {
                return;
            }
            String str = notificationInfo.channelId;
            String str2 = notificationInfo.channelName;
            if (notificationManager.getNotificationChannel(str) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(str, str2, 3);
                applyChannelSettings(z2, notificationChannel);
                this.notificationManager.createNotificationChannel(notificationChannel);
            } else if (z) {
                this.notificationManager.deleteNotificationChannel(str);
                NotificationChannel notificationChannel2 = new NotificationChannel(str, str2, 3);
                applyChannelSettings(z2, notificationChannel2);
                this.notificationManager.createNotificationChannel(notificationChannel2);
            }
        }
    }

    private void applyChannelSettings(boolean z, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (z) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!z);
            notificationChannel.enableVibration(!z);
        }
    }

    public void showNotification(final Context context, final NotificationInfo notificationInfo, final int i, PendingIntent pendingIntent, String str, String str2, String str3, String str4, int i2, final String str5, String str6) {
        final Uri sound = getSound(context, str6);
        if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str4)) {
            str3 = str;
            str4 = str2;
        } else {
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            String storedToken = PrefsManager.getInstance().getStoredToken();
            if (!TextUtils.isEmpty(storedToken)) {
                decode = storedToken;
            }
            String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = RouterManager.getInstance().getAccountService();
            // Fill the placeholders in title and content
            str3 = str3.contains(this.placeholderName) ? str3.replace(this.placeholderName, decode) : str3;
            if (str3.contains(this.placeholderValue)) {
                str3 = str3.replace(this.placeholderValue, decode2);
            }
            if (str4.contains(this.placeholderName)) {
                str4 = str4.replace(this.placeholderName, decode);
            }
            if (str4.contains(this.placeholderValue)) {
                str4 = str4.replace(this.placeholderValue, decode2);
            }
            final String str7 = str4;
            final String str8 = str3;
            if (i2 == this.kindOne || i2 == this.kindTwo) {
                showCustomNotification(context, notificationInfo, i, pendingIntent, str8, str7, i2, str5, sound);
                return;
            }
        }
        Notification.Builder createBuilder = createBuilder(context, pendingIntent, sound);
        createBuilder.setContentTitle(Html.fromHtml(str3));
        createBuilder.setContentText(Html.fromHtml(str4));
        if (i2 != this.kindThree) {
            createBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        prepareChannel(notificationInfo, sound, createBuilder, notificationManager);
        Notification build = createBuilder.build();
        if (DeviceInfo.getDeviceType() == 5) {
            build.flags = 16 | 2;
        } else {
            build.flags = 16;
        }
        notificationManager.notify(i, build);
        PushAutoTrackHelper.onNotify(notificationManager, i, build);
    }

    private void showCustomNotification(final Context context, NotificationInfo notificationInfo, final int i, PendingIntent pendingIntent, String str, String str2, int i2, final String str3, Uri uri) {
        int i3;
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(str));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(str2));
        if (i2 == this.kindTwo) {
            i3 = R.id.iv_left;
            remoteViews.setViewVisibility(R.id.iv_left, 0);
            remoteViews.setViewVisibility(R.id.iv_right, 8);
        } else if (i2 == this.kindOne) {
            i3 = R.id.iv_right;
            remoteViews.setViewVisibility(R.id.iv_left, 8);
            remoteViews.setViewVisibility(R.id.iv_right, 0);
        } else {
            remoteViews.setViewVisibility(R.id.iv_left, 8);
            remoteViews.setViewVisibility(R.id.iv_right, 8);
            i3 = 0;
        }
        try {
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder createBuilder = createBuilder(context, pendingIntent, uri);
        createBuilder.setContent(remoteViews);
        final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        prepareChannel(notificationInfo, uri, createBuilder, notificationManager);
        final Notification build = createBuilder.build();
        build.flags = 2 | 16;
        final int i4 = i3;
        if (i4 == 0 || TextUtils.isEmpty(str3)) {
            if (notificationManager == null) {
                return;
            }
            notificationManager.notify(i, build);
            PushAutoTrackHelper.onNotify(notificationManager, i, build);
            return;
        }
        // Load the image first and post the notification once it is ready or has failed
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context.getApplicationContext()).asBitmap().load(str3).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
                        NotificationManager notificationManager2 = notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.notify(i, build);
                            PushAutoTrackHelper.onNotify(notificationManager2, i, build);
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
                        remoteViews.setImageViewBitmap(i4, bitmap);
                        NotificationManager notificationManager2 = notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.notify(i, build);
                            PushAutoTrackHelper.onNotify(notificationManager2, i, build);
                            return true;
                        }
                        return true;
                    }
                }).submit();
            }
        });
    }

    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        int i = R.drawable.business_app_icon_small_white;
        if (DeviceInfo.isSpecialRom()) {
            i = R.drawable.business_app_icon_small;
        }
        Notification.Builder autoCancel = new Notification.Builder(context).setSmallIcon(i).setSound(uri).setPriority(2).setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 21) {
            autoCancel.setVisibility(0);
        }
        autoCancel.setContentIntent(pendingIntent);
        return autoCancel;
    }

    private void prepareChannel(NotificationInfo notificationInfo, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            String str = notificationInfo.channelId;
            String str2 = notificationInfo.channelName;
            NotificationChannel notificationChannel = new NotificationChannel(str, str2, 4);
            setChannelSound(uri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationInfo.channelId);
        }
    }

    private void setChannelSound(Uri uri, NotificationChannel notificationChannel) {
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            notificationChannel.setSound(uri, builder.setContentType(4).setUsage(5).build());
        }
    }

    // Maps a sound key to a raw resource uri of this package, or null for unknown keys
    private Uri getSound(Context context, String str) {
        String str2 = this.soundIphoneKey;
        Uri uri = null;
        char c = 65535;
        int hashCode = str.hashCode();
        if (hashCode != -1285336355) {
            if (hashCode == 255368344 && str.equals(this.soundGoldKey)) {
                c = 1;
            }
        } else if (str.equals(str2)) {
            c = 0;
        }
        if (c == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(context.getPackageName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(R.raw.notify_iphone);
            uri = Uri.parse(sb.toString());
        } else if (c == 1) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb2.append(context.getPackageName());
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb2.append(R.raw.notify_gold);
            uri = Uri.parse(sb2.toString());
        }
        return uri;
    }

    private boolean isDarkBackground(Context context) {
        return !isColorSimilar(-16777216, getDefaultTextColor(context));
    }

    private int getDefaultTextColor(Context context) {
        RemoteViews remoteViews;
        Notification.Builder builder = new Notification.Builder(context);
        Notification build = builder.build();
        if (Build.VERSION.SDK_INT >= 24) {
            remoteViews = builder.createContentView();
        } else {
            remoteViews = build.contentView;
        }
        ViewGroup viewGroup2 = (ViewGroup) LayoutInflater.from(context).inflate(remoteViews.getLayoutId(), (ViewGroup) null, false);
        if (viewGroup2.findViewById(android.R.id.title) != null) {
            return ((TextView) viewGroup2.findViewById(android.R.id.title)).getCurrentTextColor();
        }
        return findTextColor(viewGroup2);
    }

    // Compares two colors by their distance in RGB space
    private boolean isColorSimilar(int i, int i2) {
        int i3 = i | 0xff000000;
        int i4 = i2 | 0xff000000;
        int red = Color.red(i3) - Color.red(i4);
        int green = Color.green(i3) - Color.green(i4);
        int blue = Color.blue(i3) - Color.blue(i4);
        return Math.sqrt((double) (((red * red) + (green * green)) + (blue * blue))) < 180.0d;
    }

    private int findTextColor(ViewGroup viewGroup) {
        int i = 0;
        LinkedList linkedList = new LinkedList();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup viewGroup2 = (ViewGroup) linkedList.getFirst();
            for (int i2 = 0; i2 < viewGroup2.getChildCount(); i2++) {
                if (viewGroup2.getChildAt(i2) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) viewGroup2.getChildAt(i2));
                } else if ((viewGroup2.getChildAt(i2) instanceof TextView) && ((TextView) viewGroup2.getChildAt(i2)).getCurrentTextColor() != -1) {
                    i = ((TextView) viewGroup2.getChildAt(i2)).getCurrentTextColor();
                }
            }
            linkedList.remove(viewGroup2);
        }
        return i;
    }
}
