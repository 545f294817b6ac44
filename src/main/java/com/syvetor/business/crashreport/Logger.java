/*
 * Static wrapper over android.util.Log that drops messages below the threshold held by one shared
 * LogLevelGate and rewrites each tag through buildTag before handing it to Log. Every level method
 * checks gate.isLoggable first, so nothing reaches Log while the gate rejects that level.
 * Overloads taking an Object add the caller's class and method name to the tag. Overloads taking a
 * Throwable pass it on to Log so a stack trace is printed.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public final class Logger {
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;

    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created during class initialization, so the level is fixed for the life of the process.
     */
    private static LogLevelGate gate = new LogLevelGate();

    /**
     * Asks Log directly and bypasses the gate, so the answer can differ from what the level
     * methods actually let through.
     */
    public static final boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static final boolean isEnabled() {
        // Returns gate.isMock(), which is always false.
        return gate.isMock();
    }

    public static final boolean isDebugEnabled() {
        // Returns gate.isEnabled(), which is always true.
        return gate.isEnabled();
    }

    public static final int println(int priority, String tag, String msg) {
        // Returns -1 when the gate rejects the priority, otherwise the byte count that Log.println
        // reports.
        return gate.isLoggable(priority) ? Log.println(priority, buildTag(tag, null), msg) : -1;
    }

    public static final String stackTraceToString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static final void verbose(String tag, String message) {
        if (gate.isLoggable(Logger.VERBOSE)) {
            Log.v(buildTag(tag, null), message);
        }
    }

    public static final void verbose(String tag, String message, Object object) {
        if (gate.isLoggable(Logger.VERBOSE)) {
            Log.v(buildTag(tag, object), message);
        }
    }

    public static final void verbose(String tag, String message, Throwable throwable) {
        if (gate.isLoggable(Logger.VERBOSE)) {
            Log.v(buildTag(tag, null), message, throwable);
        }
    }

    public static final void debug(String tag, String message) {
        if (gate.isLoggable(Logger.DEBUG)) {
            Log.d(buildTag(tag, null), message);
        }
    }

    public static final void debug(String tag, String message, Throwable throwable) {
        if (gate.isLoggable(Logger.DEBUG)) {
            Log.d(buildTag(tag, null), message, throwable);
        }
    }

    /**
     * The object only shapes the tag; it is neither logged nor converted to a string.
     */
    public static final void debug(String tag, String message, Object object) {
        if (gate.isLoggable(Logger.DEBUG)) {
            Log.d(buildTag(tag, object), message);
        }
    }

    public static final void info(String tag, String message) {
        if (gate.isLoggable(Logger.INFO)) {
            Log.i(buildTag(tag, null), message);
        }
    }

    public static final void info(String tag, String message, Object object) {
        if (gate.isLoggable(Logger.INFO)) {
            Log.i(buildTag(tag, object), message);
        }
    }

    public static final void info(String tag, String message, Throwable throwable) {
        if (gate.isLoggable(Logger.INFO)) {
            Log.i(buildTag(tag, null), message, throwable);
        }
    }

    public static final void warn(String tag, String message) {
        if (gate.isLoggable(Logger.WARN)) {
            Log.w(buildTag(tag, null), message);
        }
    }

    public static final void warn(String tag, String message, Object object) {
        if (gate.isLoggable(Logger.WARN)) {
            Log.w(buildTag(tag, object), message);
        }
    }

    public static final void warn(String tag, String message, Throwable throwable) {
        if (gate.isLoggable(Logger.WARN)) {
            Log.w(buildTag(tag, null), message, throwable);
        }
    }

    public static final void error(String tag, String message) {
        if (gate.isLoggable(Logger.ERROR)) {
            Log.e(buildTag(tag, null), message);
        }
    }

    public static final void error(String tag, String message, Object object) {
        if (gate.isLoggable(Logger.ERROR)) {
            Log.e(buildTag(tag, object), message);
        }
    }

    public static final void error(String tag, String message, Throwable throwable) {
        if (gate.isLoggable(Logger.ERROR)) {
            Log.e(buildTag(tag, null), message, throwable);
        }
    }

    /**
     * Starts from a decoded prefix. With a non-null object, appends its class name and a method
     * name between decoded separators, then the caller's tag. Index 2 of the fresh stack trace
     * skips buildTag itself and the Logger method that called it, landing on the code that called
     * Logger.
     */
    private static final String buildTag(String tag, Object object) {
        String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Any failure, such as a stack trace shorter than three frames, is swallowed and the tag
        // built so far is returned, possibly without the caller's tag.
        try {
            if(object != null) {
                tagName += object.getClass().getName();
                tagName += StringDecoder.decode(new byte[]{}, new byte[]{});
                tagName += new Exception().getStackTrace()[2].getMethodName();
                tagName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            tagName +=  tag;
        } catch (Exception ex) {

        }
        return tagName;
    }
}
