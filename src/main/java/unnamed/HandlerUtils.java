/*
 * Dispatches Runnables to the Android main thread, to the shared CachedTaskExecutor pool, or to
 * one dedicated background looper thread, and lets callers cancel pending main or background
 * callbacks. Both Handlers are static, created lazily on first use and shared by every caller.
 * Main-thread work goes through mainHandler, immediate background work goes to the cached pool,
 * and delayed background work goes through backgroundHandler, which is bound to handlerThread.
 * Every public method ignores a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 主线程与子线程 Handler 工具类
 *
 */
public class HandlerUtils {
    /**
     * Lazily created on the main looper, either by the double-checked block in postToMainThread or
     * by ensureMainHandler; both lock on HandlerUtils.class.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    /**
     * Started once in ensureBackgroundHandler; its looper backs backgroundHandler.
     */
    private static HandlerThread handlerThread; // 子线程

    /**
     * 在主线程执行任务; 已在主线程且 useCallHandler 为 false 时直接执行
     *
     * @param runnable 任务
     */
    public static void postToMainThread(Runnable runnable, boolean useCallHandler) {
        long l = System.currentTimeMillis();
        if (runnable == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802799L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        if (mainHandler == null) {
            synchronized (HandlerUtils.class) {
                if (mainHandler == null) {
                    // 主线程
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Runs inline only when the caller is already on the main looper and did not ask for a
        // post. For example, postToMainThread(r, false) called from the UI thread runs r before
        // returning, while postToMainThread(r, true) queues r behind messages already pending.
        if (Looper.myLooper() == Looper.getMainLooper() && !useCallHandler) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }

        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 通过主线程 Handler 执行任务
     *
     * @param runnable 任务
     */
    public static void postToMainThread(Runnable runnable) {
        long l = System.currentTimeMillis();
        // Always forces a post, so the task runs later even when called on the main thread, never
        // re-entrantly inside the caller.
        postToMainThread(runnable, true);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * @param runnable 任务
     * @param delay    延迟时间
     */
    public static void postToMainThreadDelayed(Runnable runnable, long delay) {
        long l = System.currentTimeMillis();
        if (runnable == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802799L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Creates mainHandler if needed, so a delayed post works even before any postToMainThread
        // call.
        ensureMainHandler();
        // The delay is in milliseconds, as Handler.postDelayed defines it.
        mainHandler.postDelayed(runnable, delay);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 确保UIHandler不为null
     */
    private static synchronized void ensureMainHandler() {
        long l = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * @param runnable 任务
     */
    public static void runInBackground(Runnable runnable) {
        long l = System.currentTimeMillis();
        if (runnable == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802799L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Immediate background work goes to the cached pool, not to backgroundHandler, so
        // removeBackgroundCallbacks cannot cancel it.
        CachedTaskExecutor.execute(runnable);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * @param runnable 任务
     * @param delay    延迟时间
     */
    public static void runInBackgroundDelayed(Runnable runnable, long delay) {
        long l = System.currentTimeMillis();
        if (runnable == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802799L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        ensureBackgroundHandler();
        // All delayed background tasks run one at a time, in order, on the single handlerThread,
        // so a long task holds back later ones.
        backgroundHandler.postDelayed(runnable, delay);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 确保子线程Handler不为null
     */
    private static void ensureBackgroundHandler() {
        long l = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (HandlerUtils.class) {
                if (backgroundHandler == null) {
                    // 异步线程
                    handlerThread = new HandlerThread(
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                    );
                    // The thread must be started before getLooper, which waits until the thread's
                    // looper is ready.
                    handlerThread.start();
                    backgroundHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 子线程移除回调
     *
     * @param runnable 任务
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long l = System.currentTimeMillis();
        // If no delayed background task was ever posted, there is nothing to remove; returning
        // early also avoids creating the thread.
        if (runnable == null || backgroundHandler == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802799L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        backgroundHandler.removeCallbacks(runnable);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 主线程移除回调
     *
     * @param runnable 任务
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long l = System.currentTimeMillis();
        // Without a mainHandler nothing can be pending on it, so the call is a no-op.
        if (runnable == null || mainHandler == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1689759802799L) {
                System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802799L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
