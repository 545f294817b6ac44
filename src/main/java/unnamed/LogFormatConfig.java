/*
 * Builds a PrettyFormatStrategy through a builder that forwards each setting, and wraps it so
 * every log call goes to that strategy.
 */
package unnamed;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志格式：线程信息、方法栈行数与偏移、tag
 */
public class LogFormatConfig implements FormatStrategy {

    private final FormatStrategy strategy;

    /**
     * Private, so the builder is the only way to make an instance.
     */
    private LogFormatConfig(FormatStrategy strategy) {
        this.strategy = strategy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        strategy.log(priority, tag, message);
    }

    public static class Builder {

        /**
         * Settings that are never called here keep PrettyFormatStrategy's defaults.
         */
        private final PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();

        public Builder showThreadInfo(boolean show) {
            builder.showThreadInfo(show);
            return this;
        }

        public Builder methodCount(int count) {
            builder.methodCount(count);
            return this;
        }

        public Builder methodOffset(int offset) {
            builder.methodOffset(offset);
            return this;
        }

        public Builder tag(String tag) {
            builder.tag(tag);
            return this;
        }

        /**
         * Each build creates a fresh strategy from the settings made so far, so one builder can
         * produce several configs.
         */
        public LogFormatConfig build() {
            return new LogFormatConfig(builder.build());
        }
    }
}
