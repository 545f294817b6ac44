/*
 * Room DAO over the stat table. Inserts replace rows with the same sessionId, and reads come
 * oldest first. The cache is bounded both by count, through trimCache, and by age, through
 * clearExpired.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.telmeno.core.base.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 统计缓存的读写
 */
@Dao
public abstract class StatDao {

    /** 缓存最多保留的条数，超出时删去最早的 */
    public static final int MAX_CACHE_SIZE = 500;
    /** 缓存事件的有效期 */
    public static final long EXPIRE_MS = TimeUnit.DAYS.toMillis(7);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Stat stat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Stat> stats);

    /**
     * Ascending statCacheTime puts the oldest cached events first.
     */
    @Query("SELECT * FROM stat ORDER BY statCacheTime")
    public abstract List<Stat> queryAll();

    @Query("SELECT COUNT(*) FROM stat")
    public abstract int count();

    /** 只留最新的 {@link #MAX_CACHE_SIZE} 条 */
    @Query("DELETE FROM stat WHERE sessionId NOT IN "
            + "(SELECT sessionId FROM stat ORDER BY statCacheTime DESC LIMIT " + MAX_CACHE_SIZE + ")")
    public abstract void trimCache();

    @Query("DELETE FROM stat WHERE statCacheTime < :time")
    abstract void deleteCachedBefore(long time);

    /** 删去缓存超过 {@link #EXPIRE_MS} 的事件 */
    public void clearExpired() {
        // EXPIRE_MS is 604,800,000 ms, so a row cached more than seven days before TimeUtils.now()
        // is deleted; a row at exactly that age stays, since the comparison is strict.
        deleteCachedBefore(TimeUtils.now() - EXPIRE_MS);
    }

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    public abstract void deleteBySessionIds(List<String> sessionIds);
}
