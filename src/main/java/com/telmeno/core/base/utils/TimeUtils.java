/*
 * Wall-clock milliseconds since the epoch; the value jumps if the device clock is changed.
 */
package com.telmeno.core.base.utils;

/**
 * SDK 的时间
 */
public class TimeUtils {

    /** 当前本地时间（毫秒） */
    public static long now() {
        return System.currentTimeMillis();
    }
}
