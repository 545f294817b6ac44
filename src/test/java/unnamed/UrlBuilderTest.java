/*
 * Checks that UrlBuilder.getBaseUrl ignores the host set on NetSettings until DebugSwitch is on,
 * and then returns that host. tearDown turns the switch off so later tests get the default host.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.syvetor.business.net.NetSettings;
import com.syvetor.host.FreshInstall;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's request URLs are built on the debug server chosen in the debug tools only under the debug switch. */
@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @After
    public void tearDown() {
        DebugSwitch.setDebug(false);
    }

    @Test
    public void urlsUseTheChosenDebugServerOnlyUnderTheDebugSwitch() {
        NetSettings.getInstance().setServerHost("http://localhost:8080");
        // With the switch off, the AppSettings default is returned even though a host was just
        // set.
        assertEquals(AppSettings.defaultHost, UrlBuilder.getBaseUrl());

        DebugSwitch.setDebug(true);

        assertEquals("http://localhost:8080", UrlBuilder.getBaseUrl());
    }
}
