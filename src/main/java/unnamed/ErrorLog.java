/*
 * Passes a tag and a message straight to LogUtils.logError.
 */
package unnamed;

/**
 * 错误日志，交给 {@link com.syvetor.business.utils.LogUtils#logError}
 */
public class ErrorLog {

    public static void print(String tag, String msg) {
        com.syvetor.business.utils.LogUtils.logError(tag, msg);
    }
}
