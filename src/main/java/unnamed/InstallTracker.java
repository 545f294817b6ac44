/*
 * Tracks ads whose advertised app was not yet installed and reports an install once the package
 * appears on the device. add turns a TrackedAd into an InstallRecord keyed by package name and
 * queues a check; checkInstalled runs on a dedicated handler thread, drops expired records,
 * reports installed ones with the install flag set, saves what remains to MMKV in a background
 * task and checks again each minute while anything is left. The singleton reloads saved records
 * when first created, and start3 resumes checking for them.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用安装追踪器
 */
public class InstallTracker {

    private static final String LOG_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PREF_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String STORE_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created by the first scheduleCheck and then reused; nothing in this class stops or replaces
     * it.
     */
    private CheckThread worker;
    /**
     * Pending records keyed by package name, so a second ad for the same package replaces the
     * earlier record and its click time. A concurrent map lets add run on the caller's thread
     * while checkInstalled iterates on the worker thread.
     */
    private final Map<String, InstallRecord> records = new ConcurrentHashMap<>();
    private final MMKV store;

    /**
     * Holder is initialized on the first call only, so the constructor's storage read runs once
     * and lazily, with thread safety from class initialization.
     */
    public static InstallTracker getInstance() {
        long start = System.currentTimeMillis();
        InstallTracker instance = Holder.INSTANCE;
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    /**
     * Restores records saved by an earlier persist; missing or empty data, or JSON that parses to
     * null, leaves the map empty. The worker is not started here, so start3 has to be called to
     * resume checks for restored records.
     */
    private InstallTracker() {
        store = MmkvHelper.openMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        String storedJson = store.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(storedJson)) {
            Map<String, InstallRecord> map = GsonUtils.fromJson(storedJson, new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (map != null) {
                records.putAll(map);
            }
        }
    }

    /**
     * Startup hook: when install tracking is enabled in AdConfig and restored records exist, it
     * starts the worker and queues an immediate check; otherwise it only logs.
     */
    public void start3() {
        long start = System.currentTimeMillis();
        if (!AdConfig.getInstance().isInstallTrackEnabled()) {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (!records.isEmpty()) {
            // 只有存在未完成任务时才启动worker线程
            scheduleCheck();
        } else {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The enabled check comes first; after it a null bean, which TrackedAd.create returns for
     * unusable input, is ignored.
     */
    public void add(TrackedAd bean) {
        long start = System.currentTimeMillis();
        if (!AdConfig.getInstance().isInstallTrackEnabled()) {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (bean == null) {
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        track(bean);
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An app already installed at click time is not tracked, so only later installs get reported.
     * The new record is not saved here; it reaches storage when the check queued by scheduleCheck
     * finishes.
     */
    private void track(TrackedAd trackedAd) {
        long start = System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String packageName = trackedAd.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            // 已安装
            LogWrapper.logInfo(LOG_TAG, packageName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(trackedAd.getCreateTime());
        // Storing the bean as JSON lets it survive the trip through storage and be rebuilt as
        // StatisticsAdBean when the install is reported.
        record.setBeanJson(GsonUtils.toJson(trackedAd.bean));
        records.put(packageName, record);
        scheduleCheck();
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each call cancels any queued check and posts a new one with zero delay, so repeated adds
     * never pile up duplicate checks on the worker.
     */
    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        if (worker == null) {
            Runnable task = () -> checkInstalled();
            worker = new CheckThread(task);
            worker.startWorker();
        }
        if (!records.isEmpty()) {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.scheduleDelayed(0);
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the worker thread. Each record goes one of three ways: expired ones are removed
     * without a report, installed apps are reported and removed, and the rest stay for the next
     * round. Expiry is tested first, so an app installed after the 3-day window is never reported.
     */
    private void checkInstalled() {
        long start = System.currentTimeMillis();
        if (records.isEmpty()) {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdConfig.isDebugMode()) {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + records);
        }
        // Removals are gathered in toRemove and applied after the loop rather than during
        // iteration.
        Set<String> pkName = records.keySet();
        Iterator<String> iterator = pkName.iterator();
        List<String> toRemove = new ArrayList<>();
        while (iterator.hasNext()) {
            String pn = iterator.next();
            if (records.get(pn).isExpired()) {
                LogWrapper.logInfo(LOG_TAG, pn + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemove.add(pn);
                continue;
            }
            if (AppUtils.isAppInstalled(pn)) {
                LogWrapper.logInfo(LOG_TAG, pn + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = records.get(pn).getBeanJson();
                // A record without bean JSON is still removed once its app is installed, only with
                // no report sent.
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    StatisticsReporter.reportAdClickSimple(bean);
                }
                toRemove.add(pn);
                continue;
            }
            LogWrapper.logInfo(LOG_TAG, pn + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        for (String pn : toRemove) {
            records.remove(pn);
        }

        // Saved after the removals so handled records are not restored on the next start; the JSON
        // is built when the background task runs, so records added in the meantime are included.
        persistAsync();

        if (!records.isEmpty()) {
            // 仍有未安装且未过期的应用，一分钟后再检查
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 60,000 ms later the whole check runs again; scheduleDelayed clears anything already
            // queued, so one check stays pending.
            worker.scheduleDelayed(1000 * 60);
        } else {
            LogWrapper.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void persistAsync() {
        long start = System.currentTimeMillis();
        TaskExecutor.getInstance().runTask(() -> persist());
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes the entire map as one JSON string under STORE_KEY; it runs through TaskExecutor so
     * the storage write does not hold up the worker thread.
     */
    private void persist() {
        long start = System.currentTimeMillis();
        store.encode(STORE_KEY, GsonUtils.toJson(records));
        long cost = System.currentTimeMillis() - start;
        if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Named HandlerThread whose Handler runs the check task; startWorker has to run before
     * scheduleDelayed, which uses the handler.
     */
    private static class CheckThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public CheckThread(Runnable task) {
            super(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * getLooper waits until the started thread has prepared its looper, so the handler is
         * bound to the worker thread, not to the caller's.
         */
        private void startWorker() {
            long start = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void scheduleDelayed(long delay) {
            long start = System.currentTimeMillis();
            // A null token removes every callback and message on this handler, so after the post
            // the task is queued just once.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long cost = System.currentTimeMillis() - start;
            if(cost > 1689759802297L) System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazy holder: INSTANCE is built when getInstance first loads this class.
     */
    private static class Holder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }
}
