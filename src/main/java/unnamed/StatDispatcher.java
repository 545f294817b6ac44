/*
 * Sits between stat callers and a StatCacheWorker, which it creates with itself as the batch
 * listener. Events from record and raw objects from sendRaw go straight into the worker. A single
 * delayed callback on a private handler thread later asks the worker for a batch. The volatile
 * scheduled flag makes sure only one delayed run is pending at a time. The constructor starts a
 * first flush cycle right away.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Coordinates stat entry points, delayed flush scheduling, and hand-off to the cache worker.
 *
 */
public final class StatDispatcher implements StatSink, BatchListener, Runnable {
    /**
     * The delay is counted from the first scheduleFlush of a cycle; later calls in the same window
     * neither move it nor add to it.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15L);
    /**
     * Passed to the worker after every recorded event, replacing the limit of 1 set in the
     * constructor.
     */
    private static final int BATCH_SIZE = 20;

    private final StatCacheWorker uploader;

    private Handler handler;
    /**
     * True from the moment a run is posted until run starts, so scheduleFlush calls in that window
     * all share one pending run.
     */
    private volatile boolean scheduled;

    public StatDispatcher(StatConfig sink) {
        this.uploader = new StatCacheWorker(sink, this);
        // The returned handler runs on a newly started HandlerThread, so run and the batch request
        // it makes happen off the caller's thread.
        this.handler = StatJsonUtils.newHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Startup order: flush whatever the worker already holds, use a batch limit of 1, then arm
        // the first delayed run with stage 1.
        uploader.requestFlush();
        uploader.requestBatchLimit(1);
        scheduleFlush(1);
    }

    @Override
    public void record(String eventName, JSONObject params) {
        long statNow = System.currentTimeMillis();
        uploader.enqueueEvent(eventName, params);
        // Every event resets the limit to 20 before the delayed flush is armed with stage 3.
        uploader.requestBatchLimit(BATCH_SIZE);
        scheduleFlush(3);
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long statNow = System.currentTimeMillis();
        uploader.requestBatch();
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long statNow = System.currentTimeMillis();
        // The flag is cleared before the batch request, so a scheduleFlush made while or after the
        // batch is handled can post a new run.
        scheduled = false;
        uploader.requestBatch();
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int stage) {
        long statNow = System.currentTimeMillis();
        StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stage);
        // Already pending: for example, a record 2 s after the first scheduling returns here, and
        // the single run still fires at 15 s.
        if (scheduled) {
            long elapsed = System.currentTimeMillis() - statNow;
            if (elapsed > 1689759802201L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stage);
        // Posts this Runnable, so run executes on the handler thread after 15 000 ms.
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRaw(JSONObject action) {
        long statNow = System.currentTimeMillis();
        uploader.enqueueUpload(action);
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancelScheduled() {
        long statNow = System.currentTimeMillis();
        // When a run is pending, it is removed and the handler dropped while scheduled stays true.
        // Every later scheduleFlush then returns early at the flag check and never reaches the
        // null handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long elapsed = System.currentTimeMillis() - statNow;
        if (elapsed > 1689759802201L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
