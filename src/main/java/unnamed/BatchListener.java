/*
 * An implementation only needs scheduleFlush, because onStatusChanged forwards the same stage to
 * it.
 */
package unnamed;

/**
 * 缓存里有待上传的事件时的回调：安排一次延时上传
 */
public interface BatchListener {

    void scheduleFlush(int stage);

    /** 即 {@link #scheduleFlush(int)} */
    default void onStatusChanged(int stage) {
        scheduleFlush(stage);
    }
}
