/*
 * Process-wide single-thread executor: tasks submitted through execute or runTask run one at a
 * time, in submission order, on one worker thread. The instance is created lazily by a holder
 * class on the first getInstance call. Each entry point times its own call and prints the elapsed
 * milliseconds with a decoded suffix only when they exceed the fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程模式线程池
 *
 */
public class TaskExecutor {
    private final ExecutorService executor;

    /**
     * 单线程执行方式
     */
    public TaskExecutor() {
        // newSingleThreadExecutor keeps one worker alive and queues extra tasks without bound.
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 提交一个异步执行任务
     *
     * @param runnable 执行任务
     */
    public static void execute(Runnable runnable) {
        long l = System.currentTimeMillis();
        // The task is only queued here, so this returns before the task runs.
        getInstance().runTask(runnable);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取对象实例
     */
    public static TaskExecutor getInstance() {
        long l = System.currentTimeMillis();
        TaskExecutor instance = InstanceHolder.instance;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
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
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 单例持有类
     */
    private static class InstanceHolder {
        /**
         * Created by the JVM on first access to InstanceHolder; class initialisation guarantees a
         * single instance without explicit locking.
         */
        private static final TaskExecutor instance = new TaskExecutor();
    }
}
