package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SDK's alarm report: set by the SDK's init after consent, it flushes the ad reports when it fires; its scheduler forgets the tasks it cancels. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTaskTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer stand = new StandInServer();

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void theAlarmSetAtConsentFlushesTheAdReportsToTheServerAndSetsTheNextOne() throws Exception {
        // ShowCounter reports only within a day of the install
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        VipgiftApplication.vipgiftApplication.getApplicationProxy().enableDataCollection();
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, first.getType());
        assertDueIn(Duration.ofMinutes(5), first);

        // the app's code reads the wall clock, which Robolectric doesn't move: the alarm is fired as AlarmManager would
        alarms.fireAlarm(first);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 250 && reports().isEmpty(); i++) {
            Thread.sleep(20);
        }

        assertEquals(1, reports().size());
        assertEquals(10030, reports().get(0).getJSONObject("params").getInt("type"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertDueIn(Duration.ofMinutes(25), alarms.peekNextScheduledAlarm());
    }

    @Test
    public void cancellingAllTasksLeavesNoneScheduled() {
        AlarmScheduler scheduler = new AlarmScheduler(app, "vipgift.test.alarm");
        scheduler.schedule(1, 60_000, true, id -> {
        });
        scheduler.scheduleRepeating(2, 60_000, 60_000, true, id -> {
        });

        scheduler.cancelAll();

        assertFalse(scheduler.isScheduled(1) || scheduler.isScheduled(2));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    private static void assertDueIn(Duration delay, ShadowAlarmManager.ScheduledAlarm alarm) {
        long left = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(left + " ms", left <= delay.toMillis() && left > delay.toMillis() - 10_000);
    }

    /** What the SDK server received from the flush: ShowCounter is the one strategy with a value then. */
    private List<JSONObject> reports() {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : stand.server.events()) {
            if ("device_activate_report".equals(event.optString("event"))) {
                found.add(event);
            }
        }
        return found;
    }
}
