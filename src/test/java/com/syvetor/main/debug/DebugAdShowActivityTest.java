/*
 * Opens the debug ad screen the way a user would: through the last item of the main debug menu,
 * built for a plain host Activity. The test then starts the recorded intent as
 * DebugAdShowActivity. It checks that the layout holds the pull-to-refresh web view and the feed
 * ad container, and that getFeedAdContainer returns that same container view.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.host.FreshInstall;
import com.syvetor.main.R;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The debug ad screen, opened from the debug menu. Its two feed ads are stopped by the hidden data: each ad's
 * position id, width and place go under one hidden key, so the ids become 150 and 300, positions with no config.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugAdShowActivityTest {

    @Rule
    public final FreshInstall freshInstall = new FreshInstall();

    @Test
    public void theDebugMenuOpensTheAdScreenWithItsPageAndAdLayer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The factory only needs an Activity as context. The items come back in the menu's display
        // order.
        List<DebugModelItem> items = new MainDebugMenuFactory().createMainDebugModel(host).getItems();

        // The ad screen's entry is the last item, so an item appended after it would make this
        // click open something else.
        items.get(items.size() - 1).onClick(host);

        // The click only records the start intent on the host's shadow, so the test builds the
        // activity from that intent itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), started.getComponent().getClassName());
        DebugAdShowActivity screen = Robolectric.buildActivity(DebugAdShowActivity.class, started).setup().get();
        assertTrue(screen.findViewById(R.id.webView) instanceof CommonPullToRefreshWebView);
        assertTrue(screen.findViewById(R.id.fl_ad_container) instanceof FeedAdContainerView);
        // This is the same view instance, not just one of the same type.
        assertEquals(screen.findViewById(R.id.fl_ad_container), screen.getFeedAdContainer());
    }
}
