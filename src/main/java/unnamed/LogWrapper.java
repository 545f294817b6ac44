/*
 * Wraps android.util.Log with a global on/off switch, a tag filter and a tag prefix. Every level
 * method first calls shouldLog, which rejects everything while enabled is false and otherwise asks
 * LogTagFilter. It then normalizes the tag through buildTag and drops null messages. Info, debug
 * and verbose split long messages into pieces of MAX_CHUNK_LENGTH characters, while error and warn
 * send them whole, and the Persist variants can also append the line to a log file through
 * FileUtil. The short info, debug, error and warn names forward to the log* methods, and
 * newFileLogWriter creates FileLogWriter instances.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.FilePathConstants;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileUtil;

public class LogWrapper {
    // 一条消息最大长度
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * buildTag returns tags that already start with this prefix unchanged, so a tag is not
     * prefixed twice.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared by every level method through shouldLog; it starts false, so nothing reaches logcat
     * until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean isEnabled) {
        long currentTimeMillis = System.currentTimeMillis();
        enabled = isEnabled;
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isEnabled = enabled;
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Checks the switch before the filter, so LogTagFilter is not consulted while logging is off;
     * the filter sees the raw tag, before buildTag changes it.
     */
    private static boolean shouldLog(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long consumeTime = System.currentTimeMillis() - currentTimeMillis;
            if (consumeTime > 1689759802795L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean shouldLog = !LogTagFilter.getInstance().isFiltered(tag);
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shouldLog;
    }

    /**
     * A throwable with a message is logged at error level with only that message and no stack
     * trace; one without a message prints its stack trace through printStackTrace instead, which
     * bypasses the tag prefix and Log.e.
     */
    public static void logThrowable(String tag, Throwable tr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            String msg = tr.getMessage();
            if ((msg == null)) {
                tr.printStackTrace();
            } else {
                logError(tag, msg);
            }
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When saveToFile is set, the file line is built from the prefixed tag, decoded separators and
     * the message, and ends with CRLF.
     */
    public static void logErrorPersist(String tag, String msg, boolean saveToFile) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            // A null message ends the call here, so neither logcat nor the file receives anything.
            if (msg == null) {
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802795L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag, msg);
            if (saveToFile) {
                FileUtil.appendText(((FilePathConstants) null).LOG_FILE_PATH,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                msg + "\r\n");
            }
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error level without the file copy; tag checks and null handling come from logErrorPersist.
     */
    public static void logError(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        logErrorPersist(tag, msg, false);
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as logErrorPersist at info level, except that long messages are split before they
     * reach Log.i.
     */
    public static void logInfoPersist(String tag, String msg, boolean saveToFile) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802795L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A 9,000-character message goes out as two 4,000-character calls, and the loop stops
            // with 1,000 left for the Log.i below; exactly 4,000 skips the loop. Because msg is
            // reassigned, only that remaining tail reaches the file append.
            if (msg.length() > MAX_CHUNK_LENGTH) {
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    Log.i(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.i(tag, msg);
            if (saveToFile) {
                FileUtil.appendText(((FilePathConstants) null).LOG_FILE_PATH,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                msg + "\r\n");
            }
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Info level without the file copy; delegates everything to logInfoPersist.
     */
    public static void logInfo(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        logInfoPersist(tag, msg, false);
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same splitting as logInfoPersist at debug level, but it never writes to a file.
     */
    public static void logDebug(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802795L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.d(tag, msg);
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Log.d with a throwable appends its stack trace to the entry; a null msg drops the throwable
     * as well.
     */
    public static void logDebugThrowable(String tag, String msg, Throwable tr) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802795L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, msg, tr);

        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warn messages are not split, so a message longer than MAX_CHUNK_LENGTH goes to Log.w in one
     * call.
     */
    public static void logWarn(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802795L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag, msg);
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same splitting as logDebug at verbose level, with no file copy.
     */
    public static void logVerbose(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (shouldLog(tag)) {
            tag = buildTag(tag);
            if (msg == null) {
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802795L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    Log.v(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.v(tag, msg);
        }
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty or null tag gets a decoded default returned as is, without the prefix check. A tag
     * already starting with TAG_PREFIX is kept, and any other tag gets a decoded string prepended.
     */
    private static String buildTag(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            long consumeTime = System.currentTimeMillis() - currentTimeMillis;
            if (consumeTime > 1689759802795L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultTag;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long consumeTime = System.currentTimeMillis() - currentTimeMillis;
            if (consumeTime > 1689759802795L) {
                System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        String prefixedTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prefixedTag;
    }

    /**
     * 返回一个 FileLogWriter 输出到指定的文件中
     *
     * @param fileName 输出的文件名
     * @return FileLogWriter
     */
    public static FileLogWriter newFileLogWriter(String fileName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call creates a separate writer, and writers given the same name append to the same
        // file; a null or empty name falls back to the default in the FileLogWriter constructor.
        FileLogWriter writer = new FileLogWriter(fileName);
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802795L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return writer;
    }

    /**
     * Short-name aliases; each forwards its arguments unchanged to the matching log* method.
     */
    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logWarn(tag, msg);
    }
}
