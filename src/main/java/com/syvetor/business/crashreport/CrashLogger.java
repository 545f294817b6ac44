/*
 * Writes debug log entries as separate files under a base folder on external storage, with one
 * subfolder per date, and keeps only a few recent folders. logEvent and logEventAlways drop events
 * whose extracted tag is in IGNORED_EVENTS, then reach writeLogAsync through logInfo or
 * logWarning. writeLogAsync does all file work on a background thread: it names the file, calls
 * prepareLogDirectory to prune and create folders, and writes the text.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtil;
import com.syvetor.base.utils.FileUtils2;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.DebugSwitch;

/**
 * 将自定义日志按日期目录写入外部存储，只保留最近几天的日志目录。
 */
public class CrashLogger {
    private static final Set<String> IGNORED_EVENTS = new HashSet<>();
    /**
     * logEvent skips levels below this; a missing level reads as 0 through optInt, so it is
     * skipped too.
     */
    public static final int MIN_LEVEL = 500;

    static {
        IGNORED_EVENTS.add(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        IGNORED_EVENTS.add(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        IGNORED_EVENTS.add(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private CrashLogger() {
    }

    public static CrashLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void logEvent(String tag, String fileName, JSONObject properties) {

        // When the tag string lacks the markers, extractTag returns null, which is not in the set,
        // so the event goes on.
        if (IGNORED_EVENTS.contains(extractTag(tag))) {
            return;
        }


        int level = properties.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // For example, level 600 is logged only while the debug switch is on, and level 499 never
        // is.
        if (level >= MIN_LEVEL && DebugSwitch.isEnabled()) {
            logInfo(tag, String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), tag, fileName, level));
        }
    }

    public void logEventAlways(String tag, String fileName, JSONObject properties) {
        if (IGNORED_EVENTS.contains(extractTag(tag))) {
            return;
        }

        if (DebugSwitch.isEnabled()) {
            logWarning(tag, String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), tag, fileName, properties.toString()));
        }
    }

    /**
     * logInfo and logWarning differ only in the level label; the tag goes into the file name and
     * the second argument is the text written.
     */
    public void logInfo(String tag, String logTag) {
        writeLogAsync(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), tag, logTag);
    }

    public void logWarning(String tag, String logTag) {
        writeLogAsync(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), tag, logTag);
    }

    /**
     * Returns the text between a start and an end marker, or null if either is missing; the end is
     * searched from 6 past the start, so a start at index 10 yields text from index 16.
     */
    private String extractTag(String journey) {
        int startTagPos = journey.indexOf(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        int endTagPos = journey.indexOf(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), startTagPos + 6);
        String tag = null;
        // The -1 check matters because searching from -1 + 6 = 5 could still find an end marker.
        if (startTagPos != -1 && endTagPos >= startTagPos + 6) {
            tag = journey.substring(startTagPos + 6, endTagPos);
        }
        return tag;
    }

    /**
     * Uses the same marker scheme with an offset of 5, but falls back to the whole string, then
     * prefixes the level label and a separator.
     */
    private String formatMessage(String journey, String agent) {
        int startTagPos = agent.indexOf(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        int endTagPos = agent.indexOf(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), startTagPos + 5);
        String message = agent;
        if (startTagPos != -1 && endTagPos >= startTagPos + 5) {
            message = agent.substring(startTagPos + 5, endTagPos);
        }
        return journey + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message;
    }

    private void writeLogAsync(final String logTag, final String journey, final String agent) {
        // Each call makes its own executor, so separate writes run on separate threads in no set
        // order.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String message = formatMessage(logTag, journey);
                // The folder date uses ServerClock time, while the time of day in the file name
                // uses the device clock.
                String dateFolderName = DateUtil.formatWithStyle(new Date(ServerClock.getInstance().now()), DateStyle.YYYY_MM_DD);
                String logFolderPath = prepareLogDirectory(dateFolderName);
                if (logFolderPath != null) {
                    String log = String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), message, DateUtil.formatWithStyle(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    FileUtils2.writeText(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), logFolderPath, sanitizeText(log)), agent, false);
                }
            }
        });
    }

    private String sanitizeText(String text) {
        return text.replaceAll(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    private String prepareLogDirectory(String folderName) {
        String path = String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
        File logfile = new File(path);
        boolean folderExists = logfile.exists();
        if (!folderExists) {
            logfile.mkdirs();
        }
        File[] subdirs = logfile.listFiles();
        // Null when the base path cannot be listed, for example after a failed mkdirs;
        // writeLogAsync then drops the entry.
        if (null == subdirs) {
            return null;
        }
        // Oldest first by last-modified time, so the loop below deletes the oldest entries.
        Arrays.sort(subdirs, new Comparator<File>() {

            @Override
            public int compare(File a, File b) {
                long lastModifiedA = a.lastModified();
                long lastModifiedB = b.lastModified();
                long interval = lastModifiedA - lastModifiedB;
                if (interval > 0) {
                    return 1;
                } else if (interval == 0) {
                    return 0;
                }
                return -1;
            }
        });
        int logFolderSize = subdirs.length;
        int maxDays = 3;
        // Every entry counts, files included: with 5 entries the 2 oldest are deleted and 3
        // remain; pruning runs before today's folder is made, so 4 can exist afterwards.
        if (logFolderSize > maxDays) {
            int deleteLogFolderCount = logFolderSize - maxDays;
            int i = 0;
            while (i < deleteLogFolderCount) {
                FileUtils2.deleteDir(subdirs[i].getAbsolutePath());
                i++;
            }
        }

        File logDir = new File(path + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + folderName);
        if (!logDir.exists()) {
            boolean mkdirs = logDir.mkdirs();
            if (mkdirs) {
                return logDir.getAbsolutePath();
            }

        }

        return logDir.getAbsolutePath();
    }

    private static class InstanceHolder {
        private static final CrashLogger INSTANCE = new CrashLogger();
    }
}
