/*
 * Keeps a plain-text file under external storage holding one entry per app id, so a new save for
 * the same app replaces its earlier entry instead of adding another. Nothing touches the file
 * unless AdConfig reports debug mode. Otherwise the path is resolved once, the file is created if
 * needed, every line not starting with the current app id is read back, and the file is rewritten
 * with those lines followed by the new entry.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {
    /**
     * Placed between the app id and the value in each written entry.
     */
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Resolved on the first debug-mode save and reused for every later call; it is never reset.
     */
    private static String logFilePath = null;

    public static void saveValue(String value) {
        long startTime = System.currentTimeMillis();
        if (!AdConfig.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802557L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (logFilePath == null) {
                logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // A null or empty value leaves the file untouched.
            if (!TextUtils.isEmpty(value)) {
                File file = new File(logFilePath);
                if (!file.exists()) {
                    // Parent directories must exist before createNewFile can succeed. A failed
                    // create is ignored, and the read below then throws and is caught.
                    file.getParentFile().mkdirs();

                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }

                // keep every line except the one for this app id, then append the new entry
                String kept = "";

                try {
                    BufferedReader reader = new BufferedReader(new FileReader(file));

                    while(true) {
                        String line = reader.readLine();
                        if (line == null) {
                            reader.close();
                            break;
                        }

                        // Matching is by prefix, so an app id of 12 also drops a line written for
                        // app id 123.
                        if (!line.startsWith(AdConfig.getAppId())) {
                            kept = kept + line + "\n";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Opened with append set to false, so the file is truncated and rebuilt from
                    // the kept lines plus the new entry. The new entry has no trailing newline,
                    // and readLine still returns it as the last line on the next save.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
                    writer.write(kept);
                    writer.write(AdConfig.getAppId() + separator + value);
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802557L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
