/*
 * Wraps the system DownloadManager as a process-wide singleton that queues downloads on a
 * background thread and tracks them by tag. download starts a thread that builds and enqueues a
 * request; when a tag is given, the returned id is mapped to it and the tag joins the pending
 * list, and the auto-install list if asked. Two receivers registered at construction react to
 * broadcasts: one shares each finished file and drops its tag from the pending list, the other
 * launches a package whose name is in the auto-install list. Once both lists are empty the
 * receivers are unregistered and the singleton is cleared, so the next getInstance builds a fresh
 * one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Volatile so the double-checked lock in getInstance sees a fully built object; release sets
     * it back to null.
     */
    private static volatile DownloadHelper instance;
    private Context context;
    private DownloadManager downloadManager;
    private List<String> pendingTags;
    /**
     * Filled with tags but matched by installReceiver against package names, so a tag only leads
     * to a launch when it equals the package name carried in the broadcast.
     */
    private List<String> autoInstallTags;
    /**
     * Lets the completion receiver find which tag a finished download id belongs to; entries are
     * removed only in release.
     */
    private ConcurrentHashMap<Long, String> downloadIdToTag;
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadReceiver;

    /**
     * Relative path under the app's external files directory where every download is placed.
     */
    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    private DownloadHelper(Context context) {
        // Keeps the application context so the long-lived singleton and its receivers hold no
        // Activity.
        this.context = context.getApplicationContext();
        this.pendingTags = Collections.synchronizedList(new ArrayList<>());
        this.autoInstallTags = Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToTag = new ConcurrentHashMap<>();
        // Receivers are registered once per instance and unregistered only by release.
        registerReceivers();
    }

    public static DownloadHelper getInstance(Context context) {
        // The outer check skips the lock once built, the inner one stops two threads both
        // constructing; a context passed after the first call is ignored.
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        // Opens a package once it shows up, if it was marked for auto install
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Checked and then removed, so each entry causes at most one launch.
                    if (autoInstallTags.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        autoInstallTags.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(installReceiver, filter);

        // Hands the finished file over and stops tracking its download
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // -1 is the fallback when the extra is missing; a query for that id finds no
                    // row, so nothing is shared.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        // Filtering by a single id yields at most one row, so only the first is
                        // read.
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) cursor.close();
                    }
                    if (filePath != null) {
                        AppHelper.shareFile(filePath, DownloadHelper.this.context);
                    }
                    // For an untagged download get returns null and removing null changes nothing,
                    // so the release check still runs.
                    String tag = downloadIdToTag.get(id);
                    // Removes one occurrence only, so a tag enqueued twice stays pending until
                    // both downloads complete.
                    pendingTags.remove(tag);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns at once; a failure surfaces only as a toast posted to the main thread.
     */
    public void download(String appName, String url, String tag, boolean autoInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(appName, url, tag, autoInstall);
            }
        }).start();
    }

    private void enqueueDownload(String appName, String url, String tag, boolean autoInstall) {
        // Fetched lazily on the first enqueue; the completion receiver queries this same field.
        if (downloadManager == null) {
            downloadManager = ContextCompat.getSystemService(context, DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // With a null appName the file is named by the current time in milliseconds, and the
            // suffix check below then appends the extension.
            String fileName = appName != null ? appName : String.valueOf(System.currentTimeMillis());
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            File file = context.getExternalFilesDir(DOWNLOAD_DIR + File.separator + fileName);
            // Clears whatever already sits at the destination path before the request targets it.
            if (file.exists()) file.delete();
            request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, fileName);
            request.setDescription((appName != null ? appName : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // The returned id is the one the completion broadcast later carries.
            long downloadId = downloadManager.enqueue(request);
            // Without a tag the download is not tracked and never holds off release.
            if (!TextUtils.isEmpty(tag)) {
                downloadIdToTag.put(downloadId, tag);
                pendingTags.add(tag);
                if (autoInstall) {
                    autoInstallTags.add(tag);
                }
            }
        } catch (Exception e) {
            // The catch runs on the worker thread, so the toast is posted to the main looper.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, appName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfIdle() {
        // Releases only when no tag is pending completion or awaiting its package broadcast.
        if (pendingTags.isEmpty() && autoInstallTags.isEmpty()) {
            release();
        }
    }

    private void release() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingTags.clear();
        autoInstallTags.clear();
        downloadIdToTag.clear();
        // Clearing the static field lets getInstance build a new helper with freshly registered
        // receivers.
        instance = null;
    }

    /**
     * Does nothing when no instance exists.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }

}
