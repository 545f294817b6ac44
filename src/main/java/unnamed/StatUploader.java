/*
 * Turns a batch of cached Stat rows into one JSON object and hands it to the StatConfig it was
 * built with. The elapsedRealtime reading taken at construction is passed along with each batch,
 * so every batch from one uploader is built with the same start value.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 执行统计数据上传的轻量包装。
 */
final class StatUploader {

    private final StatConfig sink;
    /**
     * Read from the boot-time clock, so changes to the wall clock do not affect it.
     */
    private final long startRealtime;

    StatUploader(StatConfig sink) {
        this.sink = sink;
        this.startRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * 将缓存中的统计事件打包为单条上传消息。
     */
    void uploadStats(List<Stat> stats) {
        long startTime = System.currentTimeMillis();
        // An empty or null list sends nothing, and so does a null JSON result below.
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        JSONObject statsJson = StatJsonUtils.buildStatsJson(stats, startRealtime); if (statsJson == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        } sink.upload(statsJson);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802202l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
