package com.syvetor.host;

import com.syvetor.business.utils.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Test isolation: Robolectric gives every test a new app and empty preference files, but the app keeps its
 * preference store in a static field and EventBus keeps sticky events for the life of the process. After each
 * test this drops both, so the next test's app starts as a fresh install.
 */
public class FreshInstall extends ExternalResource {

    @Override
    protected void after() {
        try {
            Field instance = SpHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            EventBus.getDefault().removeAllStickyEvents();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
