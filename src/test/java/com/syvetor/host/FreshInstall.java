package com.syvetor.host;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.utils.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import unnamed.AlarmTask;
import unnamed.RouterManager;
import unnamed.SchedulerRegistry;

/**
 * Test isolation: Robolectric gives every test a new app and empty preference files, but one process runs many
 * tests, and the app keeps process-wide state: its preference store, MMKV's stores, EventBus's sticky events,
 * ARouter's providers and the alarm schedulers, which hold the first app's context. After each test this drops
 * them, so the next test's app starts as a fresh install.
 */
public class FreshInstall extends ExternalResource {

    @Override
    protected void after() {
        try {
            set(SpHelper.class, null, "instance", null);
            ShadowMMKV.reset();
            EventBus.getDefault().removeAllStickyEvents();
            set(ARouter.class, null, "hasInit", false);
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), null, "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Field providers = RouterManager.class.getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<?, ?>) providers.get(RouterManager.getInstance())).clear();
            set(AlarmTask.class, null, "scheduler", null);
            set(SchedulerRegistry.class, null, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
