/*
 * Thread-hopping aliases: every method forwards in one line to HandlerUtils. post and
 * runOnMainThread therefore behave identically, and so do runInBackground, postBackground and
 * execute.
 */
package unnamed;

/**
 * 主线程/子线程任务投递，各调用名都交给 {@link HandlerUtils}
 */
public class MainThreadPoster {

    public static void post(Runnable runnable) {
        HandlerUtils.postToMainThread(runnable);
    }

    public static void post(Runnable runnable, boolean useCallHandler) {
        HandlerUtils.postToMainThread(runnable, useCallHandler);
    }

    public static void runOnMainThread(Runnable runnable, boolean useCallHandler) {
        HandlerUtils.postToMainThread(runnable, useCallHandler);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Same as post(runnable, false); what the flag changes is decided in HandlerUtils.
        HandlerUtils.postToMainThread(runnable, false);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        // The delay is passed through unchanged, with its unit defined by HandlerUtils.
        HandlerUtils.postToMainThreadDelayed(runnable, delay);
    }

    public static void runInBackground(Runnable runnable) {
        HandlerUtils.runInBackground(runnable);
    }

    public static void postBackground(Runnable runnable) {
        HandlerUtils.runInBackground(runnable);
    }

    public static void execute(Runnable runnable) {
        HandlerUtils.runInBackground(runnable);
    }
}
