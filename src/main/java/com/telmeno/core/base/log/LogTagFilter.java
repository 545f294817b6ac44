/*
 * One shared set of tags whose logs are suppressed; isFiltered tests a tag against it.
 */
package com.telmeno.core.base.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 日志 tag 过滤：被过滤的 tag 不输出
 */
public class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private final Set<String> filteredTags = new CopyOnWriteArraySet<>();

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isFiltered(String tag) {
        // A null tag is never reported as filtered.
        return tag != null && filteredTags.contains(tag);
    }
}
