/*
 * Runs one HTTP download on a new thread: it resolves the target file, streams the body into it
 * while reporting progress, records the file on the config, and then may raise the install prompt.
 * Any failure goes to every callback as onError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.utils.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 用 HTTP 把任务的地址下载到文件，把进度交给配置里的回调和通知，完成后弹出安装提示
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownloadTask task, DownloadConfig config) {
        Context context = AppHelper.getApplication();
        org.lzh.framework.updatepluginlib.util.a.a().a(context);
        // Works on a copy so that inserting the notifier below never changes the config's own
        // callback list.
        List<DownloadCallback> callbacks = new ArrayList<>(config.callbacks);
        // An empty URL fails at once, before the notifier exists, so only the config's callbacks
        // hear of it.
        if (TextUtils.isEmpty(task.getUrl())) {
            for (DownloadCallback callback : callbacks) {
                callback.onError(new IllegalArgumentException("empty download url"));
            }
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        boolean notified = false;
        // The notifier goes first in the list and is created only when some activity is on top.
        // When it is created, the complete handler below is skipped.
        if (config.notifier != null && activity != null) {
            callbacks.add(0, config.notifier.createNotifier(task, activity));
            notified = true;
        }
        boolean installByNotifier = notified;
        new Thread(() -> {
            try {
                File file = target(context, task, config);
                for (DownloadCallback callback : callbacks) {
                    callback.onStart();
                }
                download(task.getUrl(), file, callbacks);
                config.downloadedFile = file;
                for (DownloadCallback callback : callbacks) {
                    callback.onComplete(file);
                }
                if (!installByNotifier) {
                    // The top activity is looked up again at completion, and a null activity makes
                    // the handler do nothing.
                    config.getCompleteHandler().onComplete(ActivityUtils.getTopActivity());
                }
            } catch (Exception e) {
                for (DownloadCallback callback : callbacks) {
                    callback.onError(e);
                }
            }
        }, "download").start();
    }

    private static File target(Context context, DownloadTask task, DownloadConfig config) {
        // Without a file name, the current millisecond time becomes the name. The name is written
        // back to the task so that a file provider sees it.
        String name = TextUtils.isEmpty(task.getFileName()) ? String.valueOf(System.currentTimeMillis()) : task.getFileName();
        task.setName(name);
        if (config.fileProvider != null) {
            return config.fileProvider.getApkFile(task);
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name);
    }

    private static void download(String url, File file, List<DownloadCallback> callbacks) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            // Only 2xx codes pass: 206 / 100 is 2, while 304 / 100 is 3 and throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // This is -1 when the server sends no length, and -1 then reaches onProgress as the
            // total.
            long total = connection.getContentLength();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    for (DownloadCallback callback : callbacks) {
                        callback.onProgress(downloaded, total);
                    }
                }
            } catch (IOException e) {
                // An I/O error during the copy deletes the partial file before the error
                // propagates.
                file.delete();
                throw e;
            }
        } finally {
            connection.disconnect();
        }
    }
}
