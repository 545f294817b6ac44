/*
 * Lazily builds one Room database, named by NAME, from AdConfig's context on the first getDatabase
 * call; getDao hands out its StatDao.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telmeno.core.adcore.core.AdConfig;

/**
 * 统计缓存数据库（Room），建在 SDK 的应用上下文里
 */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public abstract class StatStore extends RoomDatabase {

    private static final String NAME = "telmeno_stat.db";
    private static volatile StatStore database;

    public abstract StatDao statDao();

    public static StatStore getDatabase() {
        // Double-checked locking on a volatile field builds the database once even under
        // concurrent first calls; AdConfig's context must already be set by then.
        if (database == null) {
            synchronized (StatStore.class) {
                if (database == null) {
                    database = Room.databaseBuilder(AdConfig.getContext(), StatStore.class, NAME).build();
                }
            }
        }
        return database;
    }

    public static StatDao getDao() {
        return getDatabase().statDao();
    }
}
