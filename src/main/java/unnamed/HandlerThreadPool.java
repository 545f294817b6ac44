/*
 * Spreads Runnables over two background HandlerThreads. Each post goes to the handler with the
 * fewest messages still waiting, as counted by CountingHandler. startThreads must run first; until
 * then the handler slots are null, and posting or removing would throw. removeCallbacks clears a
 * Runnable from every handler, because an earlier post may have landed on either one.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerThreadPool {

    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int WORKER_COUNT = 2;

    private final CountingHandler[] handlers = new CountingHandler[WORKER_COUNT];

    public void startThreads() {
        for (int i = 0; i < WORKER_COUNT; i++) {
            // Each thread's name ends with its index, 0 or 1.
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            handlerThread.start();
            // HandlerThread.getLooper waits until the thread's looper exists, so every handler is
            // bound to a running thread.
            handlers[i] = new CountingHandler(handlerThread.getLooper());
        }
    }

    public void post(Runnable runnable) {
        postOrRun(runnable, false);
    }

    public void postOrRun(Runnable runnable, boolean forcePost) {
        if (runnable == null) {
            return;
        }
        Handler handler = pickLeastBusyHandler();
        if (handler != null) {
            // When the caller is already on the chosen thread and no post is forced, the task runs
            // inline instead of queueing behind other messages. The check compares against the
            // chosen handler only, not against every thread in the pool.
            if (Looper.myLooper() == handler.getLooper() && !forcePost) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        CountingHandler handler = pickLeastBusyHandler();
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        for (CountingHandler handler : handlers) {
            handler.removeCallbacks(runnable);
        }
    }

    private CountingHandler pickLeastBusyHandler() {
        if (handlers.length > 0) {
            CountingHandler result = handlers[0];
            for (CountingHandler handler : handlers) {
                // The strict less-than keeps the earliest handler on ties. Counts 0 and 0 pick
                // handlers[0]; counts 3 and 1 pick handlers[1].
                if (handler.pendingMessages < result.pendingMessages) {
                    result = handler;
                }
            }
            return result;
        }
        return null;
    }

    // Counts messages sent but not yet dispatched, to find the least busy thread
    private static class CountingHandler extends Handler {

        private int pendingMessages = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            // post and postDelayed both route through sendMessageAtTime, so every posted or
            // delayed Runnable is counted here.
            pendingMessages++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after the message has run, so a task that is still running counts
            // as pending.
            pendingMessages--;
        }

    }

}
