/*
 * Drives InstallTracker with two ad clicks. One is added now; the other is written into the
 * tracker's MMKV store as a record from an earlier run. Both packages are then installed in
 * Robolectric's package manager, tracking is started, and the reports reaching the StandInServer
 * are counted. Only the current click lies inside the three-day window, so exactly one report is
 * expected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.host.FreshInstall;
import com.syvetor.host.StandInServer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/** An app installed within three days of its ad's click is reported as an install; one clicked earlier is not. */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Rule
    public final StandInServer standIn = new StandInServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the package name is set, since installs are matched to their ad by that name in this
     * test.
     */
    private static StatisticsAdBean adOf(String packageName) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName(packageName);
        return bean;
    }

    /**
     * Registers the package with the shadow package manager so it shows as installed. PackageInfo
     * and its ApplicationInfo carry the same name.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void onlyAnInstallWithinTheTrackingWindowIsReported() throws Exception {
        // tracking starts once the user has accepted the privacy agreement
        VipgiftApplication.vipgiftApplication.getApplicationProxy().enableDataCollection();
        // a click from an earlier run, just past the window, kept in the tracker's store (id and key are hidden: "")
        InstallRecord late = new InstallRecord();
        late.setPackageName("com.example.late");
        // Three days plus one minute ago. This puts the click just outside a three-day window,
        // with a minute of slack for the time the test takes before the tracker compares.
        late.setClickTime(System.currentTimeMillis() - Duration.ofDays(3).plusMinutes(1).toMillis());
        late.setBeanJson(GsonUtils.toJson(adOf("com.example.late")));
        // The store holds a JSON map from package name to InstallRecord, written before
        // getInstance so the tracker can read it back.
        MmkvHelper.openMmkv("").encode("", GsonUtils.toJson(Collections.singletonMap("com.example.late", late)));

        InstallTracker tracker = InstallTracker.getInstance();
        tracker.add(TrackedAd.create(adOf("com.example.game")));
        // Both installs exist before start3, so the tracker finds them on its first check.
        install("com.example.late");
        install("com.example.game");
        tracker.start3();

        // the install report is StatisticsReporter's click event, named by a hidden string ("")
        long reported = 0;
        // Always waits the full second (50 rounds of 20 ms) rather than stopping at the first
        // report. A late second report would therefore still be counted and fail the assert.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            reported = standIn.server.events().stream().filter(e -> e.optString("event").isEmpty()).count();
        }
        assertEquals(1, reported);
    }
}
