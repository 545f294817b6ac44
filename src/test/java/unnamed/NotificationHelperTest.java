/*
 * Posts notifications through NotificationHelper and NotificationUpdateCreator, then reads them
 * back from the shadow NotificationManager by id. Because the looper is paused, each test idles
 * the main looper before looking, since posting may be queued on it. Each showNotification call
 * passes plain and custom titles and texts, an icon kind and an image URL. The tests vary the
 * custom title and the kind to choose between the custom layout and a plain notification. The
 * image test serves a real PNG from a loopback HTTP server and waits for the notification to
 * appear.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import com.syvetor.business.R;
import com.syvetor.business.download.update.NotificationUpdateCreator;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNotification;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

/** Push notifications through NotificationHelper, custom (icon kinds 1, 2) and plain, and the update prompt's notification. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationHelperTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    private PendingIntent contentIntent() {
        // The immutable flag is given because recent Android versions reject a PendingIntent that
        // is marked neither mutable nor immutable.
        return PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void aPushWithOwnTitleAndIconKindIsPostedAsTheCustomLayoutOnItsChannel() {
        // Id 7 has a custom title and text and icon kind 1 with no image URL, so the helper takes
        // the custom layout branch and posts on the push channel.
        NotificationHelper.getInstance(app).showNotification(app, new NotificationInfo("push", "Push"), 7,
                contentIntent(), "Plain title", "Plain text", "Custom title", "Custom text", 1, "", "");
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(manager).getNotification(7);
        assertNotNull(posted);
        assertEquals("push", posted.getChannelId());
        // The channel must be registered with the manager, not just named on the notification,
        // because Android 8 and later will not show a notification on an unknown channel.
        assertNotNull(manager.getNotificationChannel("push"));
        assertEquals(R.layout.notification_custom, posted.contentView.getLayoutId());
    }

    @Test
    public void aPushWithoutOwnTitleIsPostedAsAPlainNotification() {
        // Empty custom title and text send the helper to the plain builder, so no custom content
        // view is set and the plain title and text are shown.
        NotificationHelper.getInstance(app).showNotification(app, new NotificationInfo("push", "Push"), 8,
                contentIntent(), "Plain title", "Plain text", "", "", 1, "", "");
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(manager).getNotification(8);
        assertNotNull(posted);
        assertNull(posted.contentView);
        ShadowNotification shadow = shadowOf(posted);
        assertEquals("Plain title", shadow.getContentTitle().toString());
        assertEquals("Plain text", shadow.getContentText().toString());
    }

    @Test
    public void aKindTwoPushWithAnImageIsPostedOnceTheImageLoads() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG keeps the download tiny but is still an image the loader can decode.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, which the URL then reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/icon.png";
            NotificationHelper.getInstance(app).showNotification(app, new NotificationInfo("push", "Push"), 9,
                    contentIntent(), "Plain title", "Plain text", "Custom title", "Custom text", 2, url, "");
            // Kind 2 posts only after the image has loaded, so the loop idles the looper and
            // sleeps 10 ms until id 9 appears or 10 seconds pass.
            long deadline = System.currentTimeMillis() + 10_000;
            while (shadowOf(manager).getNotification(9) == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(shadowOf(manager).getNotification(9));
        } finally {
            // Stopping with no delay frees the port even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void theUpdatePromptIsPostedOnAChannelTheSystemKnows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The update prompt chooses its own id and channel, so the test takes the single
        // notification that was posted and checks that its channel is registered.
        new NotificationUpdateCreator().show(activity);

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertNotNull(manager.getNotificationChannel(posted.get(0).getChannelId()));
    }
}
