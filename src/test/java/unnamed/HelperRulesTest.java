/*
 * Calls each helper directly on fixed input under Robolectric, with a fresh install for each test,
 * and checks one rule per test: URL parameter replacement, image cache placement, rounding,
 * navigation bar height and the foreground check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.NumberUtils;
import com.syvetor.host.FreshInstall;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

/** Helpers that no screen calls yet, on plain input: URL parameters, image cache names, rounding, bar heights, the foreground check. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aReplacedUrlParameterTakesAValueWithADollarSign() {
        // The dollar sign must come through unchanged. A regex-based replacement would read $ as a
        // group reference and drop the value or throw.
        assertTrue(UrlParamUtils.appendParams("https://game.example/p?price=1", Map.of("price", "$5")).contains("$5"));
    }

    @Test
    public void anImageIsCachedInsideTheCacheFolderWhateverItsName() throws Exception {
        ImageLoaderHelper.initImageLoader(app);
        // Comparing canonical paths checks that the cache file lands directly in the cache folder,
        // even though the key contains encoded slashes.
        File cached = ImageLoader.getInstance().getDiskCache().get("https://img.example/a%2F..%2F..%2Fx.png");

        assertEquals(new File(com.telmeno.core.base.common.storage.StoragePaths.imageCachePath).getCanonicalFile(),
                cached.getCanonicalFile().getParentFile());
    }

    @Test
    public void oneDecimalRoundingRoundsAHalfUp() {
        // As a double, 1.15 sits slightly below 1.15, yet the result must be exactly 1.2, the
        // half-up answer, with zero tolerance.
        assertEquals(1.2, NumberUtils.roundToOneDecimal(1.15), 0);
    }

    @Test
    public void theNavigationBarHeightIsTheSystems() {
        Resources res = app.getResources();
        // The expected value comes from the platform's own navigation_bar_height dimen.
        int systemHeight = res.getDimensionPixelSize(res.getIdentifier("navigation_bar_height", "dimen", "android"));

        assertEquals(systemHeight, StatusBarUtils.getNavigationBarHeight(res));
    }

    @Test
    public void theAppIsInTheForegroundOnlyWhenItsTaskIsInFront() {
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName("com.android.launcher", "Home");
        ActivityManager.RunningTaskInfo ours = new ActivityManager.RunningTaskInfo();
        ours.topActivity = new ComponentName(app, "MainActivity");
        // The launcher's task is listed first, so the app's task is running but not in front, and
        // the check must say false.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Arrays.asList(front, ours));

        assertFalse(AppUtils2.isAppInForeground(app));
    }
}
