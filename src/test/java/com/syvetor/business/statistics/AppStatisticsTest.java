/*
 * Checks two statistics paths against the running app. The first is the analytics events the
 * launch flow sends through the Sensors SDK once the consent dialog is accepted. The second is the
 * remote version sync, whose failed request must not be remembered. Results arrive through
 * main-looper work and, for the sync, through a Volley queue, so settle and waitForRequests pump
 * the looper with short sleeps in a loop instead of a single idle. tearDown clears the preference
 * file after each test.
 */
package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.net.VolleyQueueHolder;
import com.syvetor.host.FreshInstall;
import com.syvetor.vipgift.LaunchActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's own statistics: analytics events through the Sensors SDK, and the remote version sync. */
@RunWith(RobolectricTestRunner.class)
public class AppStatisticsTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The launch flow stores a boolean in the one preference slot all hidden keys share. ARouter's providers
        // keep the context of the process's first app, so if that is this test's app, every later app start would
        // read the boolean as a string: clear the slot.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void launchEventsWaitForConsentThenReachTheAnalyticsSdkWithTheirProperties() throws Exception {
        // A fixed ANDROID_ID gives the launch flow a device id to read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // About a second of looper work lets the launch flow reach its consent dialog.
        settle();
        assertEquals(0, SensorsDataAPI.sharedInstance().sentRecords().size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Settles again so events queued after consent have been sent.
        settle();

        // the funnel's launch step: every key is hidden (""), so its properties end as the VIP flag it puts last
        boolean launchStepSent = false;
        // Looks for any track record whose properties hold a Boolean. The |= keeps the result once
        // one record matches, whatever order the records come in.
        for (JSONObject record : SensorsDataAPI.sharedInstance().sentRecords()) {
            JSONObject data = record.getJSONObject("data");
            launchStepSent |= record.getString("type").equals("track")
                    && data.getJSONObject("properties").opt("") instanceof Boolean;
        }
        // The failure message prints every sent record, so a failing run shows what did go out.
        assertTrue(String.valueOf(SensorsDataAPI.sharedInstance().sentRecords()), launchStepSent);
    }

    @Test
    public void aFailedVersionSyncIsNotStoredSoTheNextSyncAsksAgain() throws Exception {
        // the sync's request body carries the version (under the hidden key "", as every key here)
        List<Request<?>> syncs = Collections.synchronizedList(new ArrayList<>());
        // The listener sees every finished request on the shared default queue. It therefore keeps
        // only requests whose body is exactly the JSON that requestSync(7) sends, and other
        // traffic from the app is ignored.
        VolleyQueueHolder.getDefaultQueue(app).addRequestFinishedListener(request -> {
            Object finished = request;
            if (finished instanceof ServerJsonRequest && new String(((ServerJsonRequest) finished).getBody(),
                    StandardCharsets.UTF_8).equals("{\"\":{\"\":7}}")) {
                syncs.add(request);
            }
        });

        // the sync URL is built from hidden strings, so the request ends in its error path
        RemoteVersionSync.INSTANCE.requestSync(7);
        // The first sync must finish before the second call. Because it failed, the repeated
        // requestSync(7) for the same version has to send a new request rather than be skipped,
        // and waiting for a second match checks that.
        waitForRequests(syncs, 1);
        RemoteVersionSync.INSTANCE.requestSync(7);
        waitForRequests(syncs, 2);
    }

    private static void waitForRequests(List<Request<?>> finished, int count) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper every 20 ms so replies delivered
        // there arrive. The final assertEquals reports the actual count if the deadline passes
        // first.
        long deadline = System.currentTimeMillis() + 10_000;
        while (finished.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, finished.size());
    }

    private static void settle() throws InterruptedException {
        // 40 rounds of idle plus a 25 ms sleep give background work about a second to post its
        // results back to the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
