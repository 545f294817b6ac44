/*
 * Base for repeating timers on the Android main looper. start posts the first tick, either now or
 * after a one-shot delay; TickHandler then calls the subclass's run and posts the next tick after
 * interval until stopped is set. pause only removes the pending tick, resume posts one after a
 * full interval, and stop both sets stopped and removes the tick. start2 clears stopped so a
 * stopped timer can run again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

public abstract class TickTimer implements Scheduler, Runnable {
    /**
     * 10,000 ms; also the amount NightTimer counts per tick.
     */
    protected static final int DEFAULT_INTERVAL = 10 * 1000;
    private static final int MSG_TICK = 1;
    /**
     * Set by stop() and cleared only by start2(). Calling start() or resume() after stop() gives a
     * single run with no rescheduling.
     */
    private boolean stopped;
    private int interval = DEFAULT_INTERVAL;
    // One-shot delay before the first tick; cleared once a tick has run
    private long delay = 0;
    /**
     * Bound to the main looper, so every tick and every run executes on the main thread, whichever
     * thread calls start.
     */
    protected Handler handler = new TickHandler(Looper.getMainLooper());

    @Override
    public void start() {
        long startTime = System.currentTimeMillis();
        // A delay is honoured only if setDelay ran before start. After the first tick it is zero,
        // and start posts immediately.
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, delay);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
        } else {
            handler.sendEmptyMessage(MSG_TICK);
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802875L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 停止后重新开始
     */
    public void start2() {
        // Must be cleared before start, or the first tick would run but not be rescheduled.
        stopped = false;
        start();
    }

    @Override
    public void stop() {
        long startTime = System.currentTimeMillis();
        stopped = true;
        handler.removeMessages(MSG_TICK);
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802875L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void setInterval(int interval) {
        long startTime = System.currentTimeMillis();
        // Takes effect from the next reschedule; a tick already queued keeps its old delay.
        this.interval = interval;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802875L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void setDelay(long delay) {
        long startTime = System.currentTimeMillis();
        this.delay = delay;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802875L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long startTime = System.currentTimeMillis();
        // Meant to follow pause(): while a tick is still pending this queues a second one, and
        // each would then reschedule itself.
        handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802875L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void pause() {
        long startTime = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802875L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected final class TickHandler extends Handler {
        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long startTime = System.currentTimeMillis();
            // Cleared before run, so a later start() posts without the initial delay.
            delay = 0;
            TickTimer.this.run();
            // Reschedule the next tick unless run() stopped the timer
            if (!stopped) {
                sendEmptyMessageDelayed(MSG_TICK, interval);
            }
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1689759802875L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
