/*
 * Each getLogger call builds a new AdLogger bound to its tag, and log forwards the message to the
 * inherited logInfo with that tag.
 */
package unnamed;

/**
 * 广告日志：即 {@link LogWrapper}（logError、logInfo、logDebug 等静态方法）
 */
public class AdLogger extends LogWrapper {

    private final String tag;

    private AdLogger(String tag) {
        this.tag = tag;
    }

    /** 按标签取一个日志器 */
    public static AdLogger getLogger(String tag) {
        return new AdLogger(tag);
    }

    /** 以 info 级别输出一条日志 */
    public void log(String msg) {
        logInfo(tag, msg);
    }
}
