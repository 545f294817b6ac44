/*
 * Stores the task and config that DownloadManager should run, and starts that download when the
 * user confirms the prompt built by show.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 有新版本时的更新提示：确认则开始下载
 */
public abstract class BaseUpdateCreator {

    private DownloadTask task;
    private DownloadConfig config;

    public abstract Dialog show(Activity activity);

    /** 确认后要开始的下载 */
    public void setDownload(DownloadTask task, DownloadConfig config) {
        this.task = task;
        this.config = config;
    }

    public void onConfirm() {
        // Without an earlier setDownload, confirming does nothing.
        if (task != null) {
            DownloadManager.getInstance().start(task, config);
        }
    }

    public void onCancel() {
    }
}
