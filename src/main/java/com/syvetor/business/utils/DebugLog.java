/*
 * Sends log messages only when the debug switch was on at class load. error writes to the Android
 * log under the class tag, while info, debug and trace pass the message to LogPrinter.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugSwitch;
import unnamed.LogPrinter;

public class DebugLog {
    public final static String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class loads, so a later change to the debug switch does not affect these
     * methods.
     */
    public final static boolean enabled = DebugSwitch.isDebug();

    public static void error(String var) {
        if (enabled) {
            Log.e(tag, var);
        }
    }

    public static void info(String var) {
        if (enabled) {
            // The empty array passes no extra arguments along with the message.
            LogPrinter.info(var, new Object[0]);
        }
    }

    public static void debug(String var) {
        if (enabled) {
            LogPrinter.debug(var, new Object[0]);
        }
    }

    public static void trace(String var) {
        if (enabled) {
            LogPrinter.print(var);
        }
    }
}
