/*
 * Two more aliases over HandlerUtils: runAsync goes to the background and runOnMain goes to the
 * main thread.
 */
package unnamed;

/**
 * 主线程/子线程任务投递，交给 {@link HandlerUtils}
 */
public class UiThread {

    public static void runAsync(Runnable runnable) {
        HandlerUtils.runInBackground(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        HandlerUtils.postToMainThread(runnable);
    }
}
