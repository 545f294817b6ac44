/*
 * Factory base: subclasses build one DownloadCallback per task, given the current activity, and
 * can read the shared downloadOptions.
 */
package unnamed;

import android.app.Activity;

/**
 * 下载时的通知：为任务生成一个显示进度的回调
 */
public abstract class NotifierProvider {

    /** 本次下载的配置，完成时通过它触发安装提示 */
    protected DownloadConfig downloadOptions;

    public abstract DownloadCallback createNotifier(DownloadTask task, Activity currentActivity);
}
