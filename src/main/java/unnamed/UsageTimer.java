/*
 * Adds up usage time in user preferences while started. start records SystemClock uptime and posts
 * this Runnable to a background HandlerThread a minute later. Each run adds a full minute to the
 * stored total and begins the next minute. stop adds the unfinished part and cancels the pending
 * tick, and getTotalTime adds the running part to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, LifecycleTimer {
    private static final int TICK_MS = 60 * 1000;
    private static final String totalKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private long startTime;
    private long totalDuration = SpHelper.getUserPrefs(AppHelper.getApplication())
        .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    private TickHandler tickHandler;

    private UsageTimer() {
        HandlerThread thread = new HandlerThread(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        tickHandler = new TickHandler(thread.getLooper());
    }

    public static UsageTimer getInstance() {
        return Holder.INSTANCE;
    }

    public long getTotalTime() {
        long t = 0;
        // A startTime of 0 means stopped, so only the stored total is returned.
        if (startTime != 0) {
            t = SystemClock.uptimeMillis() - startTime;
        }
        return t + SpHelper.getUserPrefs(AppHelper.getApplication()).getLong(totalKey, 0);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        tickHandler.postDelayed(this, TICK_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long curTime = SystemClock.uptimeMillis();
            // run resets startTime every minute, so this is normally less than a minute. For
            // example, starting at 0, a tick at 60 s and a stop at 85 s give 25 000 ms.
            long duration = curTime - startTime;
            startTime = 0;
            // Full ticks are already counted in run()
            if (duration < TICK_MS) {
                addElapsed(duration);
            }
        }
        // Removes any pending tick, even if the timer was already stopped.
        tickHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Cleared before the minute is stored, so getTotalTime does not count that minute both as
        // running time and in the total.
        startTime = 0;
        addElapsed(TICK_MS);
        start();
    }

    private void addElapsed(long duration) {
        final SpHelper prefs = SpHelper.getUserPrefs(AppHelper.getApplication());
        totalDuration += duration;
        prefs.putLong(totalKey, totalDuration);
        prefs.commit2();
    }

    private static class Holder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }

    public static class TickHandler extends Handler {
        public TickHandler(Looper looper) {
            super(looper);
        }
    }
}
