/*
 * Moves statistics work onto a Handler and runs it there. The enqueue methods turn events, upload
 * payloads and batch thresholds into typed Messages, and handleMessage routes them through
 * dispatchMessage to the StatStore DAO. A batch message counts the cached rows. Once the count
 * reaches its threshold, it runs call() inside a database transaction to read and delete the
 * cache, then hands the rows to StatUploader. Because the Handler works through its Looper's
 * queue, the messages run one at a time in the order they were sent. A locked database sends the
 * message through retryOnLock, which re-sends a copy after 3 seconds and after 5 seconds on later
 * locks.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.services.AppConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 统计任务调度器，负责缓存读写、批量上传与补发。
 */
final class StatCacheWorker implements Handler.Callback, Callable
{
    /**
     * Message.what codes that dispatchMessage switches on. Each enqueue method pairs one code with
     * one payload type: none for flush, JSONObject for upload, an Integer threshold for batch save
     * and a Stat for add.
     */
    private static final int MSG_FLUSH = 101;
    private static final int MSG_UPLOAD = 102;
    private static final int MSG_BATCH_SAVE = 103;
    private static final int MSG_ADD_STAT = 104;

    /**
     * 处理缓存读写与上传消息的 Handler。
     */
    private final Handler handler;

    /**
     * Gets onStatusChanged(2) during a batch save whenever the cache holds at least one row, even
     * when the threshold is not reached. It may be null.
     */
    private final BatchListener listener;
    /**
     * Built from the config passed to the constructor, and receives the rows taken out of the
     * cache in a batch save.
     */
    private final StatUploader uploader;

    /**
     * Stays false while the reflection fails or the field is null, so each handled message tries
     * the hook again. It is volatile so that a value written on the handler thread is visible to
     * other threads.
     */
    private volatile boolean hookInstalled = false;

    /**
     * Marks a message that has already hit a lock. The dispatch cases unwrap the real payload from
     * it, and retryOnLock reads retryCount to choose the 3- or 5-second path.
     */
    private static class PendingMessage {
        int retryCount;
        Object payload;
    }

    /**
     * The handler is created last, with this object as its callback, so every message sent through
     * it reaches handleMessage.
     */
    StatCacheWorker(StatConfig config, BatchListener listener)
    {
        this.uploader = new StatUploader(config);
        this.listener = listener;
        this.handler = StatJsonUtils.newLooperHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * 发送刷新消息。
     */
    void requestFlush() {
        long startTime = System.currentTimeMillis();
        // Carries no obj, because the flush case never reads a payload.
        final Message message = handler.obtainMessage(MSG_FLUSH); handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 发送上传消息，携带转换后的 JSON。
     */
    void enqueueUpload(JSONObject payload)
    {
        long startTime = System.currentTimeMillis();
        // NetConfig.wrapPayload runs on the caller's thread before the message is queued. The
        // handler later parses the result into a list of rows and caches them.
        final JSONObject prepared = NetConfig.wrapPayload(payload); final Message message = handler.obtainMessage(MSG_UPLOAD, prepared); handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    void requestBatch() {
        long startTime = System.currentTimeMillis();
        // A limit of 0 uploads any non-empty cache, because the batch case also requires a
        // non-zero count. For example, 1 cached row passes both 1 != 0 and 1 >= 0.
        requestBatchLimit(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * The limit travels boxed as an Integer in msg.obj. For example, with a limit of 50 and 30
     * cached rows, only the status callback fires; with 50 or more rows, the rows are taken out
     * and uploaded.
     */
    void requestBatchLimit(int limit)
    {
        long startTime = System.currentTimeMillis();
        /**
         * 发送批量上传消息，limit 为触发上传所需的最少缓存条数。
         */
        final Message message = handler.obtainMessage(MSG_BATCH_SAVE, limit); handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 入队单条统计事件，由 Handler 将缓存分发到数据库。
     */
    void enqueueEvent(String eventName, JSONObject payload)
    {
        long startTime = System.currentTimeMillis();
        // The Stat is built on the caller's thread, while the insert happens later on the handler
        // thread, so the caller does not wait for the write.
        final Stat stat = StatJsonUtils.createStat(eventName, payload); final Message message = handler.obtainMessage(MSG_ADD_STAT, stat); handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        // A null message is ignored and reported as not handled.
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return false;
        }
        // The hook is attempted before each dispatch, so once it succeeds it is already in place
        // for this and all later database work.
        hookInvalidation();
        try {
            // A locked database leads to a retry. Full-disk and disk I/O errors are only printed,
            // and the message is not re-sent.
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            /**
             * 根据重试标记控制补偿策略，等待后重新投递任务。
             */
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }

    /**
     * 获取缓存数据并删除已取出的事件记录。
     */
    @Override
    public Object call() throws Exception
    {
        long startTime = System.currentTimeMillis();
        // Invoked through runInTransaction(this) in the batch case, so the read and the delete in
        // takeCachedStats commit or roll back together.
        List<Stat> stats = takeCachedStats();  long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));} return stats;
    }

    /**
     * 读取缓存事件并按会话 ID 删除已读取的记录。
     */
    public List<Stat> takeCachedStats() throws Exception
    {
        long startTime = System.currentTimeMillis();
        // Trimming runs before the read, so rows that trimCache removes are never returned or
        // uploaded.
        com.telmeno.core.statistics.cache.repository.StatStore.getDao().trimCache();
        List<Stat> items;
        try {
            items = com.telmeno.core.statistics.cache.repository.StatStore.getDao().queryAll();
        } catch (Exception e) {
            items = new ArrayList<>();
            LogWrapper.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (items.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return items;
        }
        // Collects the sessionId of every row that was read, duplicates included, as the keys
        // handed to deleteBySessionIds.
        for (Stat item : items) {
            sessionIds.add(item.sessionId);
        }
        com.telmeno.core.statistics.cache.repository.StatStore.getDao().deleteBySessionIds(sessionIds);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return items;
    }

    /**
     * Uses reflection to swap a Runnable field of Room's InvalidationTracker for a wrapper that
     * logs any Exception thrown by the original instead of letting it escape.
     */
    private void hookInvalidation() {
        long startTime = System.currentTimeMillis();
        // After the first success this returns at once, so the reflection runs only until one
        // attempt succeeds.
        if (hookInstalled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        try {
            /**
             * 反射取出 InvalidationTracker 中的 Runnable 字段，包装后捕获其运行异常。
             */
            InvalidationTracker tracker = com.telmeno.core.statistics.cache.repository.StatStore.getDatabase().getInvalidationTracker();
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            // A null field leaves nothing to wrap. hookInstalled stays false, and the next message
            // tries again.
            final Runnable original = (Runnable) field.get(tracker);
            if (original == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return;
            }
            final Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();

                    // Only Exception is caught, so an Error thrown by the original Runnable still
                    // propagates.
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogWrapper.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }

                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1689759802201l) { System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }
            };

            // The flag is set only after the field write succeeds. Any reflection failure is
            // logged by the outer catch and leaves the flag false.
            field.set(tracker, wrapper);
            hookInstalled = true;
        } catch (Exception e) {
            LogWrapper.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 分发 Handler 消息，按类型执行数据库和上传逻辑。
     */
    private void dispatchMessage(Message msg)
    {
        long startTime = System.currentTimeMillis();
        /**
         * 重试消息的载荷包装在 PendingMessage 中。
         */
        Object payload = msg.obj;
        // A what code that matches no case does nothing.
        switch (msg.what) {
            case MSG_FLUSH:
                /**
                 * 整理缓存记录并输出日志。
                 */
                com.telmeno.core.statistics.cache.repository.StatStore.getDao().clearExpired();
                com.telmeno.core.statistics.cache.repository.StatStore.getDao().trimCache();
                StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD: {
                /**
                 * 解析 JSON 得到的列表非空时写入缓存。
                 */
                JSONObject statsConfig = (payload instanceof PendingMessage)
                        ? (JSONObject) ((PendingMessage) payload).payload
                        : (JSONObject) payload;
                // A null or empty parsed list is skipped, so nothing is inserted and nothing is
                // logged.
                List uploadEventList = StatJsonUtils.parseStringList(statsConfig);
                if (uploadEventList != null && !uploadEventList.isEmpty()) {
                    com.telmeno.core.statistics.cache.repository.StatStore.getDao().insertAll(uploadEventList);
                    StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + uploadEventList);
                }
                break;
            }
            case MSG_BATCH_SAVE: {
                /**
                 * 缓存条数达到阈值时在事务中取出并上传。
                 */
                StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The threshold comes from requestBatchLimit, and the unboxing expects an Integer,
                // either directly or inside a PendingMessage.
                int thresholdCount = payload instanceof PendingMessage
                        ? (Integer) ((PendingMessage) payload).payload
                        : (Integer) payload;

                int events;
                try {
                    // A failed count is logged and treated as 0, which skips both the status
                    // callback and the upload.
                    events = com.telmeno.core.statistics.cache.repository.StatStore.getDao().count();
                } catch (Exception e) {
                    LogWrapper.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    events = 0;
                }

                // The callback fires whenever rows exist, before the threshold is checked and
                // regardless of its result.
                if (listener != null && events != 0) {
                    listener.onStatusChanged(2);
                }

                // events != 0 stops a threshold of 0 from uploading an empty cache. With a
                // threshold of 0, 3 rows are uploaded, while 0 rows lead to no action.
                if ((events != 0) && (events >= thresholdCount)) {
                    /**
                     * 禁用 Android ID 时跳过上传。
                     */
                    if (AppConfig.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        // Stops before the transaction, so the cached rows stay in place for a
                        // later batch message.
                        break;
                    }

                    try {
                        // The rows are deleted inside the transaction before uploadStats runs, so
                        // the cache no longer holds them once the upload starts.
                        List<Stat> pendingStats = (List<Stat>) com.telmeno.core.statistics.cache.repository.StatStore.getDatabase().runInTransaction(this);
                        uploader.uploadStats(pendingStats);
                        StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingStats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case MSG_ADD_STAT: {
                /**
                 * 写入单条统计事件。
                 */
                Stat newStat = payload instanceof PendingMessage
                        ? (Stat) ((PendingMessage) payload).payload
                        : (Stat) payload;

                try {
                    // On a full disk this event is lost. The exception is printed and the log line
                    // below still runs.
                    com.telmeno.core.statistics.cache.repository.StatStore.getDao().insert(newStat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatJsonUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + newStat);
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 数据库被锁时的重试：首次 3 秒后重试，之后结束仍开着的事务并 5 秒后重试。
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException e)
    {
        // msg is a Message.obtain copy made in handleMessage, because the Looper recycles the
        // original after dispatch. Only the copy can be re-sent.
        long startTime = System.currentTimeMillis();
        /**
         * 处理数据库锁定异常，按策略结束事务或延迟重试。
         */
        Object payload = msg.obj;
        if (payload instanceof PendingMessage) {
            /**
             * 根据重试标记控制补偿策略，等待后重新投递任务。
             */
            PendingMessage pendingMessage = (PendingMessage) payload;
            // This method only ever creates a PendingMessage with retryCount 1, so a re-sent
            // message takes the 5-second path on each further lock. Any other count rethrows the
            // lock exception out of handleMessage.
            if (pendingMessage.retryCount != 1) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                throw e;
            }
            // Any transaction still open on this thread is ended before the message is queued
            // again.
            if (com.telmeno.core.statistics.cache.repository.StatStore.getDatabase().inTransaction()) {
                com.telmeno.core.statistics.cache.repository.StatStore.getDatabase().endTransaction();
            }
            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            /**
             * 数据库锁定时重新发送 Message，等待 5 秒后再尝试写入。
             */
            handler.sendMessageDelayed(msg, 5000L);
        } else {
            PendingMessage newPending = new PendingMessage();
            newPending.retryCount = 1;
            newPending.payload = payload;
            // Wrapping marks the message, so the next lock takes the 5-second branch, and the
            // dispatch cases unwrap the payload from it.
            msg.obj = newPending;
            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            /**
             * 首次锁定时延迟 3 秒重试。
             */
            handler.sendMessageDelayed(msg, 3000L);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
