/*
 * Provides one lazily built, process-wide TaskPool sized from the CPU count. getInstance creates
 * the manager with double-checked locking on the class, and getPool creates the TaskPool under the
 * manager's own lock. The TaskPool builds its ThreadPoolExecutor only on the first execute call.
 * As a result, nothing is allocated at any of these levels until first use.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private final Byte[] lock;
    private volatile static ThreadPoolManager instance;
    private volatile TaskPool pool;
    /**
     * One factory is shared by every TaskPool. The counter starts at 1, so the nth thread created
     * gets the suffix n after the decoded prefix.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long l = System.currentTimeMillis();
            Thread thread = new Thread(r, StringDecoder.decode(new byte[] {}, new byte[] {}) + threadCounter.getAndIncrement());
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802800L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return thread;
        }


    };

    private ThreadPoolManager() {
        // This empty array serves only as the monitor that getPool synchronizes on.
        lock = new Byte[0];
    }

    public static ThreadPoolManager getInstance() {
        long l = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager instance1 = instance;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802800L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance1;
    }

    public TaskPool getPool() {
        long l = System.currentTimeMillis();
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    // With 4 CPUs this gives 5 core threads, at most 9 threads, and a 30000 ms
                    // idle timeout for threads beyond the core count.
                    int cpuCount = DeviceInfo.getCpuCount();
                    pool = new TaskPool(
                            cpuCount + 1,
                            cpuCount * 2 + 1,
                            30 * 1000);
                }
            }
        }
        TaskPool pool1 = pool;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802800L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return pool1;
    }

    public static class TaskPool {
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        TaskPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so that concurrent first calls build only one executor; later calls also
         * serialize on this lock.
         */
        public synchronized void execute(Runnable runnable) {
            long l = System.currentTimeMillis();
            if (executor == null) {
                // The queue holds 128 tasks. Threads beyond the core count start only when that
                // queue is full. Once 9-style maximums are reached and the queue is full,
                // DiscardOldestPolicy drops the oldest queued task to admit the new one, without
                // notice.
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize, // 最大允许线程数
                        keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy() // 丢弃旧的任务
                );
            }
            executor.execute(runnable);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802800L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long l = System.currentTimeMillis();
            // remove only affects tasks still waiting in the queue, not ones already running.
            if (runnable != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(runnable);
            }
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802800L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
