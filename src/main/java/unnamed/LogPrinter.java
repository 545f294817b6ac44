/*
 * Static pass-through to Logger: each method forwards its arguments unchanged, so formatting and
 * filtering belong to Logger and its adapters.
 */
package unnamed;

import com.orhanobut.logger.Logger;

/**
 * 日志输出，交给 Logger；输出到哪里由 addLogAdapter 加入的适配器决定
 */
public class LogPrinter {

    public static void addLogAdapter(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void info(String message, Object... args) {
        Logger.i(message, args);
    }

    public static void debug(String message, Object... args) {
        Logger.d(message, args);
    }

    /**
     * The string goes to Logger's JSON printer, which pretty-prints it instead of logging it
     * verbatim.
     */
    public static void print(String json) {
        Logger.json(json);
    }
}
