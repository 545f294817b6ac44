/*
 * Keeps one shared cache of preloaded ad loaders keyed by position key, each stamped with its load
 * time and treated as stale once cacheDuration (45 minutes by default) has passed. preloadAd skips
 * a key that is cached and fresh or already in flight, queues the request when five loads are
 * pending, and otherwise starts an AdWorker and marks the request pending. The worker's listener
 * stores the cached loader on success; on success or failure it clears the pending entry, starts
 * the next queued request through preloadNext and calls refreshAll. Callers read loaders with
 * getLoader or takeLoader.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {
    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static volatile AdPreloadManager instance;
    /**
     * 默认缓存过期时间 45分钟
     */
    private static long cacheDuration = TimeUnit.MINUTES.toMillis(45);

    /**
     * 每次间隔一定时间刷新一次预加载
     */
    private volatile long lastRefreshTime;

    /**
     * Cached loaders by position key; an entry can outlive its freshness, so readers pair it with
     * isExpired.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * Wall-clock millis of each key's last successful load; written only in onAdLoaded.
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * In-flight requests; isPending, addPending and removePending read and change it under lock.
     */
    private volatile Set<SceneAdRequest> pendingRequests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Requests held back while the in-flight limit is reached; drained one at a time by
     * preloadNext.
     */
    private Queue<SceneAdRequest> waitQueue = new LinkedBlockingQueue<>();

    private static final int maxPreloads = 5;

    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    private AdPreloadManager() {

    }

    /**
     * 设置缓存时间
     */
    public void setCacheDuration(int minutes) {
        // The field is static, so this changes expiry and the refresh interval for the whole
        // process; 30 minutes gives 1,800,000 ms.
        cacheDuration = TimeUnit.MINUTES.toMillis(minutes);
    }

    private boolean isExpired(String pos) {
        Long loadTime = loadTimes.get(pos);
        // A key with no load time counts as expired; with the default, a loader stored at time t
        // goes stale when now - t reaches 2,700,000 ms.
        return loadTime == null || System.currentTimeMillis() - loadTime >= cacheDuration;
    }

    private boolean isPending(SceneAdRequest sceneAdRequest) {
        lock.readLock().lock();
        try {
            for (SceneAdRequest r : pendingRequests) {
                // Matching is by position key, so two request objects with the same key count as
                // one in-flight load.
                if (r.getPositionKey().equals(sceneAdRequest.getPositionKey()))
                    return true;
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    private void addPending(SceneAdRequest sceneAdRequest) {
        lock.writeLock().lock();
        try {
            pendingRequests.add(sceneAdRequest);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void removePending(String scene) {
        lock.writeLock().lock();
        try {
            // Matches are gathered first and removed afterwards so the HashSet is not changed
            // while being iterated; every request with the key is dropped.
            List<SceneAdRequest> sceneAdRequests = new ArrayList<>();
            for (SceneAdRequest r : pendingRequests) {
                if (r.getPositionKey().equals(scene))
                    sceneAdRequests.add(r);
            }
            pendingRequests.removeAll(sceneAdRequests);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void preload(Activity activity, SceneAdRequest sceneAdRequest) {
        preloadAd(activity, sceneAdRequest, false);
    }

    public void preloadAd(Activity activity, SceneAdRequest sceneAdRequest, final boolean isForceCache) {
        if (activity == null || activity.getApplicationContext() == null) {
            LogWrapper.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final String key = sceneAdRequest.getPositionKey();
        if (loaders.get(key) != null && !isExpired(key)) {
            LogWrapper.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return;
        }

        if (isPending(sceneAdRequest)) {
            LogWrapper.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return;
        }

        // With five loads in flight a sixth request is parked in waitQueue instead of loading.
        if (pendingRequests.size() >= maxPreloads) {
            enqueue(sceneAdRequest);
            LogWrapper.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            return;
        }

        LogWrapper.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        adWorkerParams.setForceCache(isForceCache);
        final AdWorker worker = new AdWorker(activity, sceneAdRequest, adWorkerParams);
        worker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                AdLoader loader = worker.getLoadedLoader();
                if (loader != null) {
                    // The map keeps the result of toCache(), not the worker's loader itself.
                    loaders.put(key, loader.toCache());
                    loadTimes.put(key, System.currentTimeMillis());
                    LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    // The pending entry is removed before preloadNext so the freed slot counts
                    // toward the limit check.
                    removePending(key);
                    preloadNext();
                    refreshAll();
                }
            }

            @Override
            public void onAdFailed(String message) {
                removePending(key);
                preloadNext();
                LogWrapper.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                refreshAll();
            }
        });
        // The key is marked in flight before load starts, so a repeat preloadAd for it is skipped
        // from here on.
        addPending(sceneAdRequest);
        worker.load();
    }

    private void enqueue(SceneAdRequest sceneAdRequest) {
        waitQueue.add(sceneAdRequest);
    }

    private void preloadNext() {
        // Without a top activity nothing is polled, and queued requests stay where they are.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            SceneAdRequest sceneAdRequest = waitQueue.poll();
            // poll returns null on an empty queue; a request with an empty key is dropped.
            if (sceneAdRequest != null && !TextUtils.isEmpty(sceneAdRequest.getPositionKey()))
                preload(activity, sceneAdRequest);
        }
    }

    public void preloadAll(Activity activity, List<String> pos) {
        if (pos == null || pos.isEmpty())
            return;
        for (String app : pos) {
            // Each position goes through the full preload checks, so past five in-flight loads the
            // rest are queued.
            preload(activity, new SceneAdRequest(app));
        }
    }

    public AdLoader getLoader(String scene) {
        AdLoader loader = loaders.get(scene);
        if (loader != null && !isExpired(scene)) {
            return loader;
        }
        return null;
    }

    public AdLoader takeLoader(String scene) {
        if (scene == null)
            return null;

        // Removing the entry hands the loader out once; an expired entry stays in the map and
        // yields null.
        if (getLoader(scene) != null)
            return loaders.remove(scene);

        return null;
    }

    public void removeLoader(String scene, AdLoader loader) {
        // Identity comparison removes only this exact loader, leaving a newer one stored under the
        // key.
        if (loaders.get(scene) == loader) {
            loaders.remove(scene);
        }
    }

    private void refreshAll() {
        long currentTime = System.currentTimeMillis();
        // lastRefreshTime starts at 0, so the first call passes; after that a pass runs at most
        // once per cacheDuration.
        if (currentTime - lastRefreshTime < cacheDuration)
            return;

        // Refresh waits until nothing is in flight or queued.
        if (pendingRequests.size() != 0 || waitQueue.size() != 0)
            return;

        LogWrapper.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        lastRefreshTime = currentTime;
        // Each expired entry is reloaded from its own stored request; because it is expired,
        // preload does not skip it as cached.
        for (String key : loaders.keySet()) {
            if (loaders.get(key) == null || isExpired(key)) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(key);
                    if (loader != null)
                        preload(activity, loader.getSceneAdRequest());
                }
            }
        }
    }
}
