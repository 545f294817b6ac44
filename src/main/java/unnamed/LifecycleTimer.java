/*
 * Control calls only; nothing here reports elapsed time.
 */
package unnamed;

/**
 * 随应用前后台启停的计时器
 */
public interface LifecycleTimer {

    void start();

    void stop();

    void pause();

    void resume();
}
