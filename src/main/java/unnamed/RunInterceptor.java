package unnamed;

/**
 * Decides whether a requested run is intercepted.
 */
public interface RunInterceptor<T> {

    /**
     * @param runnable the runnable to run
     * @return <code>true</code> if the run is intercepted.
     */
    boolean interceptRun(T runnable);
}
