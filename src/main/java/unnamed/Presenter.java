/*
 * Three-call lifecycle contract: onStart and onStop pair with the page, and cancel is called once
 * when it closes.
 */
package unnamed;

/**
 * 页面的数据逻辑：随页面开始、停止，页面关闭时取消未完成的请求
 */
public interface Presenter {

    void onStart();

    void onStop();

    void cancel();
}
