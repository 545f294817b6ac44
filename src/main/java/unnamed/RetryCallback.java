/*
 * Single-method interface, so a lambda can serve as the retry handler.
 */
package unnamed;

/**
 * 无网络弹窗里点了重试
 */
public interface RetryCallback {

    void onRetry();
}
