/*
 * Static alias for LogUtils.tag that returns the same Logger printer.
 */
package unnamed;

import com.orhanobut.logger.Printer;

/**
 * 带 tag 的日志，同 {@link LogUtils#tag(String)}
 */
public class TaggedLogger {

    public static Printer tag(String tag) {
        return LogUtils.tag(tag);
    }
}
