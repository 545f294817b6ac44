/*
 * Runs submitted Runnables asynchronously on one lazily created, process-wide cached thread pool.
 * The static execute method gets the single instance through a holder class and hands the task to
 * runTask, which passes it straight to the pool. Each method also times itself and prints only
 * when the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 可重复使用的线程池
 *
 */
public class CachedTaskExecutor {
    private final ExecutorService executor;

    /**
     * 可重复使用的线程
     */
    private CachedTaskExecutor() {
        // A cached pool starts threads on demand and reuses idle ones, so there is no queue bound
        // or thread cap here.
        executor = Executors.newCachedThreadPool();
    }

    /**
     * 提交一个异步执行任务
     *
     * @param runnable 执行任务
     */
    public static void execute(Runnable runnable) {
        long l = System.currentTimeMillis();
        getInstance().runTask(runnable);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取对象实例
     */
    public static CachedTaskExecutor getInstance() {
        long l = System.currentTimeMillis();
        CachedTaskExecutor instance = InstanceHolder.instance;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    /**
     * 执行任务
     */
    public void runTask(Runnable task) {
        long l = System.currentTimeMillis();
        executor.execute(task);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 单例持有类
     */
    private static class InstanceHolder {
        /**
         * The JVM initialises this holder only on first access to instance, which gives lazy,
         * thread-safe creation without explicit locking.
         */
        private static final CachedTaskExecutor instance = new CachedTaskExecutor();
    }
}
