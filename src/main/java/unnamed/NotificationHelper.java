/*
 * Builds and posts system notifications and, on API 26 and later, the channels they need. notify
 * and createChannel post a caller-built notification, creating a default-importance channel or
 * replacing an existing one when asked. showNotification fills two placeholders in the title and
 * content. It then posts either a standard notification or, for kinds one and two, a custom
 * RemoteViews layout whose image Glide loads before posting. The custom layout's text colors
 * switch when the system's default notification text is far from black.
 */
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

import androidx.core.content.ContextCompat;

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

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile NotificationHelper instance;

    private final NotificationManager notificationManager;
    /**
     * The three kind fields hold 1, 2 and 3 and are matched against the kind argument of
     * showNotification; the four strings are keys decoded once at construction.
     */
    private final int kindOne;
    private final int kindThree;
    private final int kindTwo;
    private final String placeholderName;
    private final String placeholderValue;
    private final String soundGoldKey;
    private final String soundIphoneKey;

    /**
     * Only the first caller's context is used to build the shared instance; contexts passed later
     * are ignored.
     */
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
        // Can be null when the service is not available; cancelAll and createChannel check for
        // null before using it.
        this.notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
    }

    public void createChannel(NotificationInfo notificationInfo) {
        // Defaults mean an existing channel is deleted and recreated, and the channel keeps sound,
        // lights and vibration.
        createChannel(notificationInfo, true, false);
    }

    public void notify(int id, NotificationInfo notificationInfo, Notification.Builder builder, boolean recreateChannel, boolean silent) {
        notify(null, id, notificationInfo, builder, recreateChannel, silent);
    }

    /**
     * On API 26+ the channel is created and set on the builder before build, since the system does
     * not show a notification without a valid channel. PushAutoTrackHelper then receives the same
     * tag, id and built notification.
     */
    public void notify(String tag, int id, NotificationInfo notificationInfo, Notification.Builder builder, boolean recreateChannel, boolean silent) {
        if (Build.VERSION.SDK_INT >= 26) {
            createChannel(notificationInfo, recreateChannel, silent);
            builder.setChannelId(notificationInfo.channelId);
        }
        NotificationManager notificationManager = this.notificationManager;
        Notification build = builder.build();
        notificationManager.notify(tag, id, build);
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, build);
    }

    public void cancelAll() {
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * A channel's sound and similar settings cannot be changed once it exists, so a new silent
     * value takes effect only when recreateChannel deletes and recreates it. With recreateChannel
     * false, an existing channel is left unchanged.
     */
    public void createChannel(NotificationInfo notificationInfo, boolean recreateChannel, boolean silent) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = this.notificationManager;
            if (notificationManager == null) {
                return;
            }
            String channelId = notificationInfo.channelId;
            String channelName = notificationInfo.channelName;
            if (notificationManager.getNotificationChannel(channelId) == null) {
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, 3);
                applyChannelSettings(silent, notificationChannel);
                this.notificationManager.createNotificationChannel(notificationChannel);
            } else if (recreateChannel) {
                this.notificationManager.deleteNotificationChannel(channelId);
                NotificationChannel notificationChannel2 = new NotificationChannel(channelId, channelName, 3);
                applyChannelSettings(silent, notificationChannel2);
                this.notificationManager.createNotificationChannel(notificationChannel2);
            }
        }
    }

    private void applyChannelSettings(boolean silent, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Silent removes the sound, and both branches set an empty vibration pattern. Lights
            // and vibration are enabled only when not silent.
            if (silent) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!silent);
            notificationChannel.enableVibration(!silent);
        }
    }

    /**
     * Placeholders are filled only when both title and content are non-empty. Otherwise the
     * fallback texts go into a standard notification, whatever kind is. Kinds one and two take the
     * custom layout; any other kind uses the standard builder, and kindThree also omits the large
     * app icon.
     */
    public void showNotification(final Context context, final NotificationInfo notificationInfo, final int notificationId, PendingIntent pendingIntent, String fallbackTitle, String fallbackContent, String title, String content, int kind, final String imageUrl, String soundKey) {
        final Uri sound = getSound(context, soundKey);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            title = fallbackTitle;
            content = fallbackContent;
        } else {
            String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
            String storedToken = PrefsManager.getInstance().getStoredToken();
            // A stored token, when present, replaces the default replacement text for
            // placeholderName.
            if (!TextUtils.isEmpty(storedToken)) {
                decode = storedToken;
            }
            String decode2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            IAccountService accountService = RouterManager.getInstance().getAccountService();
            // Fill the placeholders in title and content
            title = title.contains(this.placeholderName) ? title.replace(this.placeholderName, decode) : title;
            if (title.contains(this.placeholderValue)) {
                title = title.replace(this.placeholderValue, decode2);
            }
            if (content.contains(this.placeholderName)) {
                content = content.replace(this.placeholderName, decode);
            }
            if (content.contains(this.placeholderValue)) {
                content = content.replace(this.placeholderValue, decode2);
            }
            if (kind == this.kindOne || kind == this.kindTwo) {
                showCustomNotification(context, notificationInfo, notificationId, pendingIntent, title, content, kind, imageUrl, sound);
                return;
            }
        }
        Notification.Builder createBuilder = createBuilder(context, pendingIntent, sound);
        // Title and content are parsed as HTML, so markup in them is rendered instead of shown
        // literally.
        createBuilder.setContentTitle(Html.fromHtml(title));
        createBuilder.setContentText(Html.fromHtml(content));
        if (kind != this.kindThree) {
            createBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        prepareChannel(notificationInfo, sound, createBuilder, notificationManager);
        Notification build = createBuilder.build();
        // Flag 16 is FLAG_AUTO_CANCEL and 2 is FLAG_ONGOING_EVENT. Assigning the field replaces
        // any flags the builder set, and only device type 5 also gets the ongoing flag.
        if (DeviceInfo.getDeviceType() == 5) {
            build.flags = 16 | 2;
        } else {
            build.flags = 16;
        }
        notificationManager.notify(notificationId, build);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, build);
    }

    private void showCustomNotification(final Context context, NotificationInfo notificationInfo, final int notificationId, PendingIntent pendingIntent, String title, String content, int kind, final String imageUrl, Uri uri) {
        int imageViewId;
        // The layout has left and right image slots. kindTwo shows only the left one and kindOne
        // only the right, using visibility 0 (VISIBLE) and 8 (GONE). The chosen view id is kept
        // for the image callback, with 0 meaning no slot.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(content));
        if (kind == this.kindTwo) {
            imageViewId = R.id.iv_left;
            remoteViews.setViewVisibility(R.id.iv_left, 0);
            remoteViews.setViewVisibility(R.id.iv_right, 8);
        } else if (kind == this.kindOne) {
            imageViewId = R.id.iv_right;
            remoteViews.setViewVisibility(R.id.iv_left, 8);
            remoteViews.setViewVisibility(R.id.iv_right, 0);
        } else {
            remoteViews.setViewVisibility(R.id.iv_left, 8);
            remoteViews.setViewVisibility(R.id.iv_right, 8);
            imageViewId = 0;
        }
        try {
            // Any failure while probing the system text color is only logged, and the layout keeps
            // its own colors.
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification.Builder createBuilder = createBuilder(context, pendingIntent, uri);
        createBuilder.setContent(remoteViews);
        final NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
        prepareChannel(notificationInfo, uri, createBuilder, notificationManager);
        final Notification build = createBuilder.build();
        // Custom notifications always carry both the auto-cancel and ongoing flags, regardless of
        // device type.
        build.flags = 2 | 16;
        final int targetImageViewId = imageViewId;
        // Without a slot or an image URL there is nothing to wait for, so the notification is
        // posted at once.
        if (targetImageViewId == 0 || TextUtils.isEmpty(imageUrl)) {
            if (notificationManager == null) {
                return;
            }
            notificationManager.notify(notificationId, build);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, build);
            return;
        }
        // Load the image first and post the notification once it is ready or has failed
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Glide loads through the application context and submit starts the load without a
                // view target, so posting happens in the listener. On failure the notification is
                // posted without a picture. On success the bitmap is first set into remoteViews,
                // the content view given to the builder, and returning true tells Glide the result
                // is consumed.
                Glide.with(context.getApplicationContext()).asBitmap().load(imageUrl).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean z) {
                        NotificationManager notificationManager2 = notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.notify(notificationId, build);
                            PushAutoTrackHelper.onNotify(notificationManager2, notificationId, build);
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean z) {
                        remoteViews.setImageViewBitmap(targetImageViewId, bitmap);
                        NotificationManager notificationManager2 = notificationManager;
                        if (notificationManager2 != null) {
                            notificationManager2.notify(notificationId, build);
                            PushAutoTrackHelper.onNotify(notificationManager2, notificationId, build);
                            return true;
                        }
                        return true;
                    }
                }).submit();
            }
        });
    }

    /**
     * The small icon is white by default and a colored variant when DeviceInfo.isSpecialRom() is
     * true. Priority 2 is PRIORITY_MAX, which applies where channels do not exist, and visibility
     * 0 is VISIBILITY_PRIVATE. Auto-cancel removes the notification when it is tapped.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri uri) {
        int smallIconId = R.drawable.business_app_icon_small_white;
        if (DeviceInfo.isSpecialRom()) {
            smallIconId = R.drawable.business_app_icon_small;
        }
        Notification.Builder autoCancel = new Notification.Builder(context).setSmallIcon(smallIconId).setSound(uri).setPriority(2).setWhen(System.currentTimeMillis()).setShowWhen(true).setAutoCancel(true);
        if (Build.VERSION.SDK_INT >= 21) {
            autoCancel.setVisibility(0);
        }
        autoCancel.setContentIntent(pendingIntent);
        return autoCancel;
    }

    /**
     * Unlike createChannel, this always calls createNotificationChannel, with importance 4
     * (IMPORTANCE_HIGH). For an id that already exists, the system keeps that channel's sound and
     * similar settings.
     */
    private void prepareChannel(NotificationInfo notificationInfo, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationInfo.channelId, notificationInfo.channelName, 4);
            setChannelSound(uri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationInfo.channelId);
        }
    }

    /**
     * A null uri leaves the channel's default sound in place. Content type 4 is
     * CONTENT_TYPE_SONIFICATION and usage 5 is USAGE_NOTIFICATION.
     */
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
    private Uri getSound(Context context, String soundKey) {
        Uri uri = null;
        char c = 65535;
        int hashCode = soundKey.hashCode();
        if (hashCode != -1285336355) {
            if (hashCode == 255368344 && soundKey.equals(this.soundGoldKey)) {
                c = 1;
            }
        } else if (soundKey.equals(this.soundIphoneKey)) {
            c = 0;
        }
        if (c == 0) {
            // The uri string joins a prefix, the package name, a separator and the numeric raw
            // resource id, and is then parsed.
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

    /**
     * True when the default notification text is not close to black (0xFF000000), meaning light
     * text and thus a dark background. In that case the layout's own title and content colors are
     * applied.
     */
    private boolean isDarkBackground(Context context) {
        return !isColorSimilar(-16777216, getDefaultTextColor(context));
    }

    /**
     * Builds an empty notification only to inflate the platform's default content layout and read
     * its title color. API 24+ asks the builder for the content view, while older versions read
     * the built notification's contentView. When there is no android.R.id.title, the method falls
     * back to searching all text views.
     */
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
    private boolean isColorSimilar(int color, int otherColor) {
        // Alpha is forced to opaque so only RGB counts, with a threshold of 180. Black against
        // white gives sqrt(3·255²) ≈ 441.7, which is not similar. Black against 0x555555 gives
        // sqrt(3·85²) ≈ 147.2, which is similar, and against 0x808080 the distance is about 221.7,
        // which is not.
        int opaqueColor = color | 0xff000000;
        int opaqueOtherColor = otherColor | 0xff000000;
        int red = Color.red(opaqueColor) - Color.red(opaqueOtherColor);
        int green = Color.green(opaqueColor) - Color.green(opaqueOtherColor);
        int blue = Color.blue(opaqueColor) - Color.blue(opaqueOtherColor);
        return Math.sqrt((double) (((red * red) + (green * green)) + (blue * blue))) < 180.0d;
    }

    /**
     * Walks the view tree breadth-first, using the list as a queue. Each TextView whose color is
     * not -1 (opaque white) overwrites the result, so the last one met wins. If none qualifies, 0
     * is returned.
     */
    private int findTextColor(ViewGroup viewGroup) {
        int textColor = 0;
        LinkedList linkedList = new LinkedList();
        linkedList.add(viewGroup);
        while (linkedList.size() > 0) {
            ViewGroup viewGroup2 = (ViewGroup) linkedList.getFirst();
            for (int i2 = 0; i2 < viewGroup2.getChildCount(); i2++) {
                if (viewGroup2.getChildAt(i2) instanceof ViewGroup) {
                    linkedList.add((ViewGroup) viewGroup2.getChildAt(i2));
                } else if ((viewGroup2.getChildAt(i2) instanceof TextView) && ((TextView) viewGroup2.getChildAt(i2)).getCurrentTextColor() != -1) {
                    textColor = ((TextView) viewGroup2.getChildAt(i2)).getCurrentTextColor();
                }
            }
            // remove drops the first occurrence, which is the head just processed, so the queue
            // advances by one group per loop.
            linkedList.remove(viewGroup2);
        }
        return textColor;
    }
}
