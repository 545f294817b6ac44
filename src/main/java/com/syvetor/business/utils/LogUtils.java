/*
 * Many method names funnel into four Logger levels. log, logd, logDebug, debug and print go to
 * debug; logi, logInfo, info and logMessage go to info; warn goes to warn; error, logError and e
 * go to error. The one-argument log and error use Logger.TAG as the tag.
 */
package com.syvetor.business.utils;

import com.syvetor.business.crashreport.Logger;

/**
 * 业务日志，各调用名都交给 {@link Logger}
 */
public class LogUtils {

    public static void log(String msg) {
        Logger.debug(Logger.TAG, msg);
    }

    public static void log(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void logd(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void logi(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.warn(tag, msg);
    }

    public static void error(String msg) {
        Logger.error(Logger.TAG, msg);
    }

    public static void error(String tag, Object error, Object... args) {
        // Only the string form of error is logged: a null logs the text null, and an exception
        // logs its toString rather than a stack trace.
        Logger.error(tag, String.valueOf(error));
    }

    public static void logError(String tag, Object error) {
        Logger.error(tag, String.valueOf(error));
    }

    public static void e(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
