/*
 * Tagged logging shortcuts. The three level methods delegate to the business-layer LogUtils method
 * of the same name, while tag bypasses it and returns Logger's printer.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

/**
 * 日志，交给 {@link com.syvetor.business.utils.LogUtils}；tag(t) 取 Logger 的带 tag 输出
 */
public class LogUtils {

    public static void logInfo(String tag, String msg) {
        com.syvetor.business.utils.LogUtils.logInfo(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        com.syvetor.business.utils.LogUtils.logDebug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        com.syvetor.business.utils.LogUtils.logError(tag, msg);
    }

    public static Printer tag(String tag) {
        // Logger.t applies the tag to the next log call made on the returned printer.
        return Logger.t(tag);
    }
}
