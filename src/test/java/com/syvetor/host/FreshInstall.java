/*
 * A JUnit rule for the app's Robolectric tests. Before each test it creates every content provider
 * the manifest declares. After each test it resets the static fields and maps that outlive a test,
 * mostly through reflection. startProviders is public and static so that a test running without
 * the rule, such as StartApp, can call it too.
 */
package com.syvetor.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.utils.SpHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
 * them, so the next test's app starts as a fresh install. Before each test it starts the manifest's content providers.
 */
public class FreshInstall extends ExternalResource {

    @Override
    protected void before() {
        startProviders();
    }

    /**
     * Android creates the manifest's content providers as the app's process starts (utilcode's provider initialises
     * its Utils there); Robolectric creates one only when something resolves its authority. This creates them all.
     */
    public static void startProviders() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Each provider is loaded by its manifest class name and created with its own
            // ProviderInfo, so it is attached under the authority the manifest gives it.
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // A provider class missing from the classpath or a failed package lookup ends the test
            // at once rather than leaving the app partly set up.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void after() {
        // Nulling SpHelper's instance makes the next getInstance build a new one on the next
        // test's app.
        try {
            set(SpHelper.class, null, "instance", null);
            // Empties MMKV's in-memory data but keeps its id handles, because MMKV objects that
            // still exist hold those handles.
            ShadowMMKV.reset();
            // Sticky events posted in one test would otherwise be delivered to subscribers in the
            // next test.
            EventBus.getDefault().removeAllStickyEvents();
            set(ARouter.class, null, "hasInit", false);
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), null, "hasInit", false);
            // With both hasInit flags cleared and ARouter's Warehouse emptied, the next app can
            // initialise ARouter again. Warehouse.clear is not public, so it is opened by
            // reflection.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // RouterManager keeps its own providers map, which is emptied here. After it,
            // AlarmTask's scheduler and SchedulerRegistry's instance are nulled so they are
            // rebuilt with the next app's context.
            Field providers = RouterManager.class.getDeclaredField("providers");
            providers.setAccessible(true);
            ((Map<?, ?>) providers.get(RouterManager.getInstance())).clear();
            set(AlarmTask.class, null, "scheduler", null);
            set(SchedulerRegistry.class, null, "instance", null);
        } catch (ReflectiveOperationException e) {
            // A field or method that cannot be found fails the test loudly instead of silently
            // leaving state behind.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a field declared on type itself, ignoring private access. Inherited fields are not
     * found, and a null target means the field is static.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
