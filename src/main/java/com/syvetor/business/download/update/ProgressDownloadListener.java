/*
 * Wraps another DownloadCallback and forwards every event, but forwards progress only when the
 * whole-percent value changes.
 */
package com.syvetor.business.download.update;

import java.io.File;

import unnamed.DownloadCallback;

/**
 * 把下载过程交给回调，进度每变化百分之一才通知一次
 */
public class ProgressDownloadListener implements DownloadCallback {

    private final DownloadCallback callback;
    /**
     * Starting at -1 guarantees the first progress event, even at 0%, is forwarded.
     */
    private long lastPercent = -1;

    public ProgressDownloadListener(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onProgress(long downloaded, long total) {
        // Worked example: 512 of 1024 bytes gives 50, and 520 of 1024 also gives 50, so the second
        // update is dropped. When the total is 0 or less, the raw byte count is compared instead,
        // so every new count is forwarded.
        long percent = total > 0 ? downloaded * 100 / total : downloaded;
        if (percent != lastPercent) {
            lastPercent = percent;
            callback.onProgress(downloaded, total);
        }
    }

    @Override
    public void onComplete(File file) {
        callback.onComplete(file);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }
}
