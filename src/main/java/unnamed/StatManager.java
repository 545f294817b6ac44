/*
 * Process-wide StatSink that owns a StatCacheNetController as its delegate. Each event passes
 * through a StatFilter before it is forwarded, and events the filter rejects are only logged. init
 * stores the filter and registers application lifecycle callbacks. These count started activities
 * and flush the delegate when the count falls to zero. init must run before record, because record
 * uses the filter without a null check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * Singleton stat sink that filters events and forwards them to the network cache controller.
 *
 */
public final class StatManager implements StatSink {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile StatManager instance;

    private final StatSink delegate;
    private StatFilter filter;

    /**
     * Only the first call's context builds the delegate; contexts passed on later calls are
     * ignored. The unsynchronized first check lets calls after creation skip the lock.
     */
    public static StatManager getInstance(Context context) {
        long statNow = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (StatManager.class) {
                    if (instance == null) {
                        instance = new StatManager(context);
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - statNow;
            if (elapsed > 1689759802199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    private StatManager(Context context) {
        // Every event and flush that passes this class goes to this delegate.
        delegate = new StatCacheNetController(context);
    }

    public void init(StatFilter filter) {
        long statNow = System.currentTimeMillis();
        this.filter = filter;
        // Each init call registers another set of callbacks, and each set keeps its own counter
        // and flushes on its own.
        ServiceLocator.getService(IModuleSceneAdService.class)
                .getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    // Started minus stopped activities. Lifecycle callbacks arrive on the main
                    // thread, so a plain int is enough here.
                    private int startedCount;
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        long statNow = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        long statNow = System.currentTimeMillis();
                        startedCount++;
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        long statNow = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        long statNow = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        long statNow = System.currentTimeMillis();
                        startedCount--;
                        // Checked on every stop, so the flush happens on the stop that brings the
                        // count to zero.
                        flushWhenIdle();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        long statNow = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        long statNow = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Flushes once no activity is started any more (app went to background).
                    private void flushWhenIdle() {
                        long statNow = System.currentTimeMillis();
                        // When switching from activity A to B, B starts (count 2) before A stops
                        // (count 1), so nothing is flushed. Leaving the app from B then takes it
                        // to 0.
                        if (startedCount > 0) {
                            long elapsed = System.currentTimeMillis() - statNow;
                            if (elapsed > 1689759802199L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // The anonymous class has no flush of its own, so this calls the enclosing
                        // StatManager.flush and from there the delegate.
                        flush();
                        long elapsed = System.currentTimeMillis() - statNow;
                        if (elapsed > 1689759802199L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void record(String eventName, JSONObject params) {
        long statNow = System.currentTimeMillis();
        // A true result from the filter drops the event; only events it lets through reach the
        // delegate.
        if (!filter.shouldFilter(eventName, params)) {
            delegate.record(eventName, params);
        } else {
            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long statNow = System.currentTimeMillis();
        // Not filtered: every flush call is forwarded.
        delegate.flush();
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802199L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
