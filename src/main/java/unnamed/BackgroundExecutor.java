package unnamed;

/**
 * 后台单线程执行，同 {@link TaskExecutor}
 */
public class BackgroundExecutor extends TaskExecutor {
}
