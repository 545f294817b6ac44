package unnamed;

/**
 * 防沉迷计时策略，即 {@link LifecycleTimer}
 */
public interface Scheduler extends LifecycleTimer {
}
