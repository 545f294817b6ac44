/*
 * Hands its LogFormatConfig to AndroidLogAdapter, which formats every Logcat line with it.
 */
package unnamed;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * 按 {@link LogFormatConfig} 的格式输出到 Logcat 的日志适配器
 */
public class LogAdapter extends AndroidLogAdapter {

    public LogAdapter(LogFormatConfig config) {
        super(config);
    }
}
