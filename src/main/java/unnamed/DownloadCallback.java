/*
 * DownloadManager calls these on its download thread. The one exception is onError for an empty
 * URL, which fires on the caller's thread.
 */
package unnamed;

import java.io.File;

/**
 * 下载过程回调：开始、进度（已下载/总字节，总数未知时为 -1）、完成、失败
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(long downloaded, long total);

    void onComplete(File file);

    void onError(Throwable e);
}
