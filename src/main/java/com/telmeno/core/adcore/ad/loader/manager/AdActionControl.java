/*
 * Singleton that tracks ad behaviour under one lock. startMonitor registers an activity lifecycle
 * listener per key that sets a flag when a newly created activity's class name contains any listed
 * text; stopMonitor unregisters it and returns the flag. saveResuourceId remembers the last
 * resource per type and the current one globally, and isClickSame compares the current resource
 * with the one that was current at the previous call.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告行为记录：展示期间平台的广告页是否出现、素材是否与上次相同、点击的是否与上次点击的素材相同
 */
public class AdActionControl {

    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, Monitor> monitors = new HashMap<>();
    private final Map<String, String> lastResource = new HashMap<>();
    private String currentResource;
    private String lastClickedResource;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** 开始监视：之后启动的 Activity 类名含 activityNames 之一时记为出现 */
    public synchronized void startMonitor(String key, ArrayList<String> activityNames) {
        // Restarting a key first unregisters its old listener, so no stale listener stays
        // registered.
        stopMonitor(key);
        Application app = AdConfig.getApplication();
        // With no application nothing is registered, and a later stopMonitor for this key returns
        // false.
        if (app == null) {
            return;
        }
        Monitor monitor = new Monitor(activityNames);
        app.registerActivityLifecycleCallbacks(monitor);
        monitors.put(key, monitor);
    }

    /** 结束监视，返回期间广告页是否出现 */
    public synchronized boolean stopMonitor(String key) {
        Monitor monitor = monitors.remove(key);
        if (monitor == null) {
            return false;
        }
        Application app = AdConfig.getApplication();
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(monitor);
        }
        return monitor.seen;
    }

    /** 记下本次展示的素材 ID，返回是否与该类上次相同 */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        currentResource = resourceId;
        String previous = lastResource.put(type, resourceId);
        // E.g. for one type: saving "r1" returns false, saving "r1" again returns true, and saving
        // null returns false.
        return resourceId != null && resourceId.equals(previous);
    }

    /** 本次点击的素材是否与上次点击的相同 */
    public synchronized boolean isClickSame() {
        boolean same = currentResource != null && currentResource.equals(lastClickedResource);
        // Updated on every call, so two calls with no save in between return true the second time
        // whenever the current resource is non-null.
        lastClickedResource = currentResource;
        return same;
    }

    private static class Monitor implements Application.ActivityLifecycleCallbacks {

        private final List<String> names;
        /**
         * Volatile because lifecycle callbacks write it while stopMonitor may read it on another
         * thread.
         */
        volatile boolean seen;

        Monitor(List<String> names) {
            // A null list becomes empty, so such a monitor never reports seen.
            this.names = names == null ? new ArrayList<>() : names;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (String name : names) {
                // Substring match, checked only when an activity is created, so activities already
                // created before the monitor started never count.
                if (activity.getClass().getName().contains(name)) {
                    seen = true;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
