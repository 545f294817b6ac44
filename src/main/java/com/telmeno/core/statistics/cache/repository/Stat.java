/*
 * Room entity for the stat table; StatDao orders, trims and expires rows by statCacheTime and
 * deletes them by sessionId, and since inserts replace on conflict, each event needs a distinct
 * sessionId.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 缓存中的一条统计事件，等待批量上传
 */
@Entity(tableName = "stat")
public class Stat {

    /** 事件的唯一 ID */
    @PrimaryKey
    @NonNull
    public String sessionId = "";

    public String eventName;

    /** 事件参数（JSON 文本） */
    public String content;

    /** 进入缓存的本地时间（毫秒） */
    public long statCacheTime;

    public boolean uploadEnable;

    public boolean uploadSuccess;
}
