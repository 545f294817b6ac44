/*
 * Holds one static flag that stays false until setDebug runs. isDebug, isEnabled and getValue all
 * read that same flag.
 */
package unnamed;

/**
 * 调试开关，启动时由 AppInitializer 设置
 */
public class DebugSwitch {

    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean getValue() {
        return debug;
    }
}
