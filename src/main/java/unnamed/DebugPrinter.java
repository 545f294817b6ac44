/*
 * Logs any object through LogUtils.log, and null is printed as the text null.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;

/**
 * 调试输出
 */
public class DebugPrinter {

    public static void print(Object message) {
        LogUtils.log(String.valueOf(message));
    }
}
