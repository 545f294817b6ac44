/*
 * One shared set of enabled log tags. setDebugEventTags replaces the whole set, and isDebugTag
 * tests whether a tag is in it.
 */
package com.telmeno.core.base.log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 已打开的调试日志分类
 */
public class LogDebugFactory {

    private static final LogDebugFactory INSTANCE = new LogDebugFactory();

    /**
     * A copy-on-write set lets readers check tags from any thread while the set is being replaced.
     */
    private final Set<String> debugTags = new CopyOnWriteArraySet<>();

    public static LogDebugFactory getInstance() {
        return INSTANCE;
    }

    /** 该 tag 的日志是否已打开 */
    public boolean isDebugTag(String tag) {
        return debugTags.contains(tag);
    }

    public void setDebugEventTags(LogConfigE[] configs) {
        // The set is cleared first, so tags from an earlier call are dropped. Between the clear
        // and the adds, a reader may briefly see no tags enabled.
        debugTags.clear();
        for (LogConfigE config : configs) {
            debugTags.add(config.getValue());
        }
    }
}
