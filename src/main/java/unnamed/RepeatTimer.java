/*
 * Runs a task repeatedly on the thread whose Looper the no-argument Handler binds to, first after
 * one delay and then at a fixed delay, through self-posting messages. scheduleNext queues
 * MSG_START_TIMER or MSG_CONTINUE_TIMER only while canSchedule is set, then clears it;
 * cancelPending drops the queued tick and sets it again. Whether a first tick has ever completed
 * is persisted, so later timers go straight to the regular delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

class RepeatTimer {

    private SharedPrefsHelper prefs;
    private boolean firstRunDone;
    /**
     * Keeps repeated scheduleNext calls from stacking duplicate tick chains; after construction
     * only cancelPending reopens it.
     */
    private boolean canSchedule;
    private static final int MSG_RESET_TIMER = 0;
    private static final int MSG_START_TIMER = 1;
    private static final int MSG_CONTINUE_TIMER = 2;
    private static final int MSG_TASK = 3;
    private Handler handler;
    private long firstDelay;
    private long delay;
    private Runnable task;

    public RepeatTimer() {
        this.handler = new TimerHandler();
        this.prefs = new SharedPrefsHelper(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.firstRunDone = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.canSchedule = true;
    }

    void cancelPending() {
        long start = System.currentTimeMillis();
        handler.removeMessages(MSG_TASK);
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        canSchedule = true;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802228L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void scheduleNext() {
        long start = System.currentTimeMillis();
        if (canSchedule) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(MSG_START_TIMER);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE_TIMER);
            }
        }
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        canSchedule = false;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802228L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the task and delays before the first scheduleNext, since the handler reads them when
     * its message arrives.
     */
    void start(Runnable task, long firstDelay, long delay) {
        long start = System.currentTimeMillis();
        this.task = task;
        this.firstDelay = firstDelay;
        this.delay = delay;
        scheduleNext();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802228L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task at once on the calling thread. The queued tick is dropped first and no new one
     * is queued, so ticking stays stopped until the next scheduleNext, which then waits delay
     * rather than firstDelay.
     */
    void fireTask() {
        long start = System.currentTimeMillis();
        cancelPending();
        task.run();
        if (!firstRunDone) {
            markFirstRunDone();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802228L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markFirstRunDone() {
        long start = System.currentTimeMillis();
        firstRunDone = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1689759802228L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long start = System.currentTimeMillis();
            switch (msg.what) {
                // Not sent by this class; restarts the chain with one tick after delay.
                case MSG_RESET_TIMER:
                    removeMessages(MSG_TASK);
                    sendEmptyMessageDelayed(MSG_TASK, delay);
                    break;
                case MSG_START_TIMER:
                    // the first task message carries the first delay in arg1
                    Message msgTask = Message.obtain();
                    msgTask.what = MSG_TASK;
                    // firstDelay must fit in an int for the check in MSG_TASK to match; later
                    // ticks are sent empty, so their arg1 is 0.
                    msgTask.arg1 = (int) firstDelay;
                    sendMessageDelayed(msgTask, firstDelay);
                    break;
                case MSG_CONTINUE_TIMER:
                    sendEmptyMessageDelayed(MSG_TASK, delay);
                    break;
                case MSG_TASK:
                    task.run();
                    // Marks the first tick only when it came from MSG_START_TIMER. Example with
                    // 60000 and 180000: ticks at 60 s, 240 s and 420 s, and only the one at 60 s
                    // is marked.
                    if (msg.arg1 == firstDelay) {
                        markFirstRunDone();
                    }
                    // Each tick queues the next, so the chain runs until cancelPending removes it.
                    sendEmptyMessageDelayed(MSG_TASK, delay);
                    break;
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1689759802227L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
