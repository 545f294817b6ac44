/*
 * A single Robolectric test that serves as a launcher rather than a check: it asserts nothing and
 * reports through standard output and one PNG file. start brings up the server and the content
 * providers, launches LaunchActivity, and accepts a privacy dialog if one shows. It then loops up
 * to 20 times: settle the main thread, take the next activity the app started, and build that
 * activity as the new top. Finally the showing dialog, or else the top activity's window, is
 * printed as an indented view tree and drawn into a bitmap in native graphics mode.
 */
package com.syvetor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.LaunchActivity;
import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.server.SdkStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's host part (README): starts the SDK stand-in server (unless -Dvipgift.server=off),
 * launches the app from its manifest, accepts the privacy dialog as a user would, follows the screens the
 * app opens, then prints the top activity and its view tree and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SdkStandInServer server = null;
        // Unless the property is exactly "off", including when it is not set, a server created
        // with port 0 is started and the SDK is pointed at its URL.
        if (!"off".equals(System.getProperty("vipgift.server"))) {
            server = new SdkStandInServer(0);
            System.setProperty(SdkServer.HOST_PROPERTY, server.start());
        }
        // This test has no FreshInstall rule, so the providers are started by hand before the
        // activity is built.
        FreshInstall.startProviders();
        // a device has an Android ID; Robolectric's has none unless set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(System.nanoTime()));
        // Builds the activity with the launcher intent, so LaunchActivity receives MAIN with the
        // LAUNCHER category.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity top = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an AlertDialog that is still showing is treated as the privacy prompt, and clicking
        // its positive button runs the app's accept handler.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("Privacy dialog shown; accepting it");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // The cap of 20 steps ends the walk if screens keep opening each other. A step with no new
        // activity still settles, which gives delayed work another chance to run.
        for (int step = 0; step < 20; step++) {
            try {
                settle();
            } catch (RuntimeException stopped) {
                System.out.println("The app stopped: " + stopped);
                break;
            }
            // Activities started from the top activity are checked first, then those started from
            // the application context.
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                continue;
            }
            // Builds the started class with its own intent so its extras reach it. A class name
            // that cannot be loaded throws ClassNotFoundException and fails the run.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Opened " + type.getName());
            top = Robolectric.buildActivity(type, next).setup().get();
        }
        Dialog shown = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so its window is the one printed and drawn.
        View screen = shown != null && shown.isShowing() ? shown.getWindow().getDecorView() : top.getWindow().getDecorView();
        System.out.println("Top activity: " + top.getClass().getName()
                + (shown != null && shown.isShowing() ? " with dialog " + shown.getClass().getName() : ""));
        print(screen, "");
        // Math.max(1, ...) keeps createBitmap from getting a zero size, which it rejects, when the
        // view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or FileOutputStream throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main thread's due work, giving background threads (activation) time to answer. */
    private static void settle() throws InterruptedException {
        // 20 rounds of idle with a 50 ms sleep give background threads about one second to post
        // their results.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        // Ids whose top byte is 0, such as those from View.generateViewId, are not resource ids
        // and are skipped. Only ids with a package byte are looked up by name, since looking up
        // the others could throw.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? ""
                : " #" + view.getResources().getResourceEntryName(view.getId());
        // Quoting a TextView's text shows the labels in the tree; other views print only their
        // type and id.
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Recurses into each child, indenting two more spaces per level.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
