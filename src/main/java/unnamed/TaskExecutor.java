package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程模式线程池：任务按提交顺序在一个后台线程上执行
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** 提交一个异步执行任务 */
    public static void execute(Runnable runnable) {
        INSTANCE.runTask(runnable);
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void runTask(Runnable task) {
        executor.execute(task);
    }
}
