/*
 * Collects the pluggable parts of one download. addHandler sorts each object into its slot by
 * type. DownloadManager reads the slots and records the finished file, and getCompleteHandler then
 * uses that file to raise the install prompt.
 */
package unnamed;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一次下载的处理者：存放位置、通知、安装提示和下载回调
 */
public class DownloadConfig {

    BaseFileProvider fileProvider;
    NotifierProvider notifier;
    BaseInstallCreator installCreator;
    final List<DownloadCallback> callbacks = new ArrayList<>();
    File downloadedFile;

    public static DownloadConfig create() {
        return new DownloadConfig();
    }

    /**
     * 加入一个处理者：{@link BaseFileProvider}、{@link NotifierProvider}、{@link BaseInstallCreator} 或 {@link DownloadCallback}
     */
    public DownloadConfig addHandler(Object handler) {
        // The checks run in this order and stop at the first match. An object that is both a
        // BaseFileProvider and a DownloadCallback is therefore kept only as the file provider, and
        // null fails every check and throws.
        if (handler instanceof BaseFileProvider) {
            fileProvider = (BaseFileProvider) handler;
        } else if (handler instanceof NotifierProvider) {
            notifier = (NotifierProvider) handler;
            // Gives the notifier a back reference to this config.
            notifier.downloadOptions = this;
        } else if (handler instanceof BaseInstallCreator) {
            installCreator = (BaseInstallCreator) handler;
        } else if (handler instanceof DownloadCallback) {
            // Callbacks accumulate and duplicates are kept, whereas each single-slot handler is
            // replaced by a later one.
            callbacks.add((DownloadCallback) handler);
        } else {
            throw new IllegalArgumentException("unknown download handler " + handler);
        }
        return this;
    }

    /** 下载完成后要做的事：弹出安装提示 */
    public CompleteHandler getCompleteHandler() {
        return activity -> {
            // The fields are read when the handler runs, not when it is created, so the file that
            // DownloadManager sets later is seen.
            if (installCreator == null || downloadedFile == null || activity == null) {
                return;
            }
            installCreator.setApkFile(downloadedFile);
            MainThreadPoster.post(() -> installCreator.show(activity));
        };
    }

    public interface CompleteHandler {
        void onComplete(Activity activity);
    }
}
