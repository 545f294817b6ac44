/*
 * Feeds JSON push payloads to IntentExtrasHelper.handleAction and to ActionDispatcher.dispatch on
 * the test Application, and checks that nothing is started. handleAction still records the bid
 * from the payload's nested object as the main statistics bid. dispatch answers false both for an
 * action that matches no handler and for text that is not JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syvetor.host.FreshInstall;
import com.telmeno.core.statistics.StatisticsHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push payloads handed to IntentExtrasHelper.handleAction and the ActionDispatcher chain.
 * The action names the four handlers match are hidden (""), and each requires a non-empty action
 * equal to its name, so no payload can match one of them here: every action falls through.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatchTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPushPayloadTakesItsBidAndFallsThroughTheChainWithoutOpeningAPage() {
        // payload {ext: {bid}}: every key is the hidden "" slot
        IntentExtrasHelper.handleAction(app, "{\"\":{\"\":\"bid-7\"}}");

        // The nested object is read for the bid even though the action then matches no handler.
        assertEquals("bid-7", StatisticsHelper.getMainBid());
        // Robolectric records every startActivity on the application, so null means the chain
        // opened no page.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anUnknownOrMalformedActionFallsThroughTheWholeChain() {
        // A JSON object whose action matches no handler gives false.
        assertFalse(ActionDispatcher.dispatch(app, "{\"\":\"unknown\"}"));
        // Text that fails to parse also gives false rather than throwing.
        assertFalse(ActionDispatcher.dispatch(app, "not json"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
