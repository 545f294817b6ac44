/*
 * Static helpers pass a tag and message to the Android log at info, warning or error level. Each
 * one writes only when AdConfig.isDebug() returns true; otherwise the message is dropped. The flag
 * is read on every call rather than cached, so a change to debug mode affects the next message.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

/**
 * Writes to logcat only when debug mode is on.
 */
public class Logger {

    /**
     * Logs at info level, but only in debug mode.
     */
    public static void logInfo(String tag, String message) {
        long start = System.currentTimeMillis();
        if (AdConfig.isDebug()) {
            Log.i(tag, message);
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }

    /**
     * Logs at warning level, but only in debug mode.
     */
    public static void logWarning(String tag, String message) {
        long start = System.currentTimeMillis();
        if (AdConfig.isDebug()) {
            Log.w(tag, message);
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }

    /**
     * Logs at error level, but only in debug mode.
     */
    public static void logError(String tag, String message) {
        long start = System.currentTimeMillis();
        if (AdConfig.isDebug()) {
            Log.e(tag, message);
        }
        long elapsed = System.currentTimeMillis() - start;if(elapsed > 1689759802870L){System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));};
    }

}
