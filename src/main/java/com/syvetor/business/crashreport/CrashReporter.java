/*
 * Installs itself as the default uncaught-exception handler and writes each crash to a log file
 * under the app's files directory. When the interaction mode is NOTIFICATION, it then posts a
 * notification that opens CrashReportDialog with that file's path. Finally it hands the exception
 * to the previous handler or ends the process. setContext must have been called before a crash, or
 * nothing is written or shown. ReportTask later uploads a chosen log to reportUri on a background
 * thread.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.FileIOUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.utils.AppHelper;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃报告器：捕获未处理的异常写入日志文件，按交互方式通知用户，并把日志上报到服务器。
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String logTag = CrashReportConstants.DEFAULT_TAG;
    private static final String LOG_DIR = "crash";
    private static final String CHANNEL_ID = "crash_report";

    /**
     * CrashReportDialog 读取日志路径所用的 extra 键（与它读取时的隐藏字符串一致）
     */
    static final String EXTRA_LOG_PATH = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private static final CrashReporter INSTANCE = new CrashReporter();

    /**
     * 保持配置的引用：SharedPreferences 只弱引用它注册的监听器
     */
    private static CrashReportConfig config;

    private Uri reportUri;
    /**
     * The default is NOTIFICATION, so a written crash log leads to a notification unless SILENT is
     * set.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    /**
     * Empty by default. The texts then come out null, and the icon falls back to the system error
     * icon.
     */
    private Bundle notificationResources = new Bundle();
    private Context context;
    /**
     * Set only by startReporting; while it is null, uncaughtException kills the process itself.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 按 CrashReportConfig 的配置为应用启用崩溃报告（配置的是 getInstance() 返回的实例）
     */
    public void init() {
        config = new CrashReportConfig();
        config.start(AppHelper.getApplication());
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationResources(Bundle notificationResources) {
        this.notificationResources = notificationResources;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 接管默认的未捕获异常处理，记下原来的处理器以便转交
     */
    public synchronized void startReporting() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The identity check makes repeated calls harmless. Without it, a second call would record
        // this reporter as its own previous handler, and uncaughtException would recurse forever.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * 停止捕获，恢复原来的处理器
     */
    public synchronized void stop() {
        // The handler is restored only if this reporter is still the default, so a handler
        // installed later is not overwritten; previousHandler is cleared either way.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        previousHandler = null;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Catching Throwable means a failure while logging or notifying never keeps the exception
        // from reaching the previous handler or the kill below.
        try {
            String logPath = writeCrashLog(thread, throwable);
            if (logPath != null && interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash(logPath);
            }
        } catch (Throwable e) {
            Logger.error(logTag, "crash report failed", e);
        }
        // Chaining keeps whatever crash handling was installed before; without a previous handler
        // the process kills itself, and exit code 10 applies if it is still running.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    /**
     * 把设备信息、内存情况和异常堆栈写入日志文件，返回文件路径，失败时返回 null
     */
    private String writeCrashLog(Thread thread, Throwable throwable) {
        // Without a context there is no files directory; the null return also skips the
        // notification.
        if (context == null) {
            return null;
        }
        String packageName = context.getPackageName();
        StringBuilder log = new StringBuilder();
        log.append("time: ").append(new Date()).append('\n');
        log.append("package: ").append(packageName).append('\n');
        log.append("version: ").append(AppUtils2.getVersionName(context, packageName)).append('\n');
        log.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        log.append("android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        log.append("thread: ").append(thread.getName()).append('\n');
        // The memory section is optional, and a null report leaves it out.
        String memory = new MemoryUtil(context).getMemoryReport();
        if (memory != null) {
            log.append(memory).append('\n');
        }
        log.append(Logger.stackTraceToString(throwable));

        // A crash at T milliseconds goes to files/crash/crash_T.log, so each crash normally gets
        // its own file.
        File file = new File(new File(context.getFilesDir(), LOG_DIR), "crash_" + System.currentTimeMillis() + ".log");
        // A false from writeText becomes null, so callers know no file exists.
        return FileUtils2.writeText(file.getAbsolutePath(), log.toString(), false) ? file.getAbsolutePath() : null;
    }

    /**
     * 发出通知，点开后由 CrashReportDialog 询问是否上报这份日志
     */
    private void notifyCrash(String logPath) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = getResText(CrashReportConfig.titleKey);
        // Notification channels exist from API 26. Creating one with an existing id again only
        // updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    title != null ? title : CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The activity is started from a notification rather than from an activity, which requires
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_LOG_PATH, logPath);
        // FLAG_IMMUTABLE exists from API 23, and newer systems require PendingIntents to declare
        // their mutability.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        // Request code 0 together with FLAG_UPDATE_CURRENT means a later crash updates the same
        // PendingIntent with the newest log path. The fixed NOTIFICATION_ID then replaces the
        // earlier notification.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationResources.getInt(CrashReportConfig.smallIconKey, android.R.drawable.stat_notify_error))
                .setTicker(getResText(CrashReportConfig.tickerTextKey))
                .setContentTitle(title)
                .setContentText(getResText(CrashReportConfig.textKey))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
                .setAutoCancel(true)
                .build();
        manager.notify(CrashReportConstants.NOTIFICATION_ID, notification);
    }

    private CharSequence getResText(String key) {
        // The bundle holds string resource ids. A missing key reads as 0 and gives null, which the
        // builder takes as no text.
        int resId = notificationResources.getInt(key);
        return resId != 0 ? context.getText(resId) : null;
    }

    /**
     * 把一份崩溃日志上报到 reportUri，成功后删除日志文件
     */
    public class ReportTask {

        /**
         * An inner class, so each task belongs to a CrashReporter and reads that instance's
         * reportUri when it sends.
         */
        private String logPath;
        private Context taskContext;

        public void setLogPath(String logPath) {
            this.logPath = logPath;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        public void start() {
            // The upload runs on its own named thread, off the caller's thread, because it
            // performs network I/O.
            new Thread(this::send, "crash-report").start();
        }

        private void send() {
            try {
                String log = FileIOUtils.readFile2String(logPath);
                // A missing or unreadable file gives null, and the task ends without posting.
                if (log == null) {
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("package", taskContext.getPackageName());
                data.put("log", log);
                // reportUri must be set beforehand; if it is null this throws, and the catch below
                // logs it.
                HttpPoster.post(data, new URL(reportUri.toString()));
                // The log is deleted only after post returns without throwing, so a failed upload
                // leaves the file on disk.
                new File(logPath).delete();
            } catch (Exception e) {
                Logger.error(logTag, "crash report upload failed", e);
            }
        }
    }
}
