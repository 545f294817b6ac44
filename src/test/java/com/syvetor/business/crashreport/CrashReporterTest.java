/*
 * Robolectric check of the whole crash path. The reporter, installed as the uncaught-exception
 * handler, must write one log file under files/crash and pass the same throwable on to the
 * previous default handler. It must also post a notification whose content intent opens
 * CrashReportDialog with that log's path, and the dialog must finish once sending is confirmed.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.R;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Crash reporting as the app's start sets it up (CrashReportConfig): log file, notification, report dialog. */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anUncaughtExceptionOnTheMainThreadLeavesACrashLogAndTheDialogOffersToSendIt() throws Exception {
        CrashReporter reporter = CrashReporter.getInstance();
        // put a recorder behind the reporter instead of the host's handler, which would end the test process
        reporter.stop();
        // Saved so that the finally block can put the real default handler back.
        Thread.UncaughtExceptionHandler hostHandler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before startReporting so that the reporter picks up this recorder as the
        // handler it passes exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        reporter.startReporting();
        try {
            Thread main = Looper.getMainLooper().getThread();
            RuntimeException crash = new IllegalStateException("boom on the main thread");
            // what the runtime does with an exception nothing on the main thread catches
            main.getUncaughtExceptionHandler().uncaughtException(main, crash);

            // The reporter must forward the very same throwable object, not a wrapper.
            assertSame(crash, passedOn.get(0));
            File[] logs = new File(app.getFilesDir(), "crash").listFiles();
            // Exactly one file shows that one crash writes one log.
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.contains("thread: " + main.getName()) && log.contains("boom on the main thread"));

            NotificationManager notifications = app.getSystemService(NotificationManager.class);
            Notification notification = shadowOf(notifications).getNotification(CrashReportConstants.NOTIFICATION_ID);
            // The notification's saved intent is replayed to open the dialog as a tap would.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, open).setup().get();
            // The dialog must receive the path of the log just written.
            assertEquals(logs[0].getAbsolutePath(), dialog.crashLogPath);
            // Opening the dialog removes the crash notification.
            assertNull(shadowOf(notifications).getNotification(CrashReportConstants.NOTIFICATION_ID));
            assertNotNull(dialog.findViewById(R.id.cancel_report));

            dialog.findViewById(R.id.sure_report).performClick();
            assertTrue(dialog.isFinishing());
        } finally {
            // The reporter is stopped first and the host's handler restored afterwards, so nothing
            // stays installed if an assertion fails.
            reporter.stop();
            Thread.setDefaultUncaughtExceptionHandler(hostHandler);
        }
    }
}
