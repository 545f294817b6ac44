/*
 * Download callback that shows a toast on start and on failure, logs completion and errors, and
 * ignores progress.
 */
package com.syvetor.business.download.update;

import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;

import java.io.File;

import unnamed.DownloadCallback;
import unnamed.MainThreadPoster;

/**
 * 下载状态提示：开始和失败时提示用户，完成时记日志
 */
public class DownloadStatusListener implements DownloadCallback {

    private static final String TAG = "DownloadStatus";

    @Override
    public void onStart() {
        toast("开始下载");
    }

    @Override
    public void onProgress(long downloaded, long total) {
    }

    @Override
    public void onComplete(File file) {
        LogUtils.logInfo(TAG, "download complete: " + file);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logError(TAG, "download failed: " + e);
        toast("下载失败");
    }

    private static void toast(String text) {
        // Callbacks may arrive off the main thread, so the toast is posted there; the application
        // context keeps it independent of any page.
        MainThreadPoster.post(() -> ToastUtils2.makeText(AppHelper.getApplication(), text, Toast.LENGTH_SHORT).show());
    }
}
