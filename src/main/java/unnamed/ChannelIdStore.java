/*
 * Returns one identifier per process for a key. It reads a text file on external storage made of
 * key, separator and value lines, and when no value is found it takes the Android ID from
 * DeviceInfo and appends it to the file. After the first call the result is cached in a static
 * volatile field, so later calls skip the file whatever key they pass.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ChannelIdStore {
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String filePath = null;
    private static volatile String channelId;

    public static String getOrCreateChannelId(Context context, String key) {
        long start = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (channelId == null) {
            // The volatile field lets another thread see the finished value without locking, and
            // the inner check keeps two threads from both reading and appending.
            synchronized (ChannelIdStore.class) {
                if (channelId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String readLine;
                        while ((readLine = reader.readLine()) != null) {
                            // Lines match by prefix, so a stored key that merely starts with this
                            // key also matches. Each match overwrites the value, so the last one
                            // found wins.
                            if (readLine.startsWith(key)) {
                                String[] pair = readLine.split(separator);
                                if (pair.length >= 2) {
                                    channelId = pair[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Reached when the file was missing, unreadable or had no matching line. The
                    // new pair goes after a newline, in append mode.
                    if (TextUtils.isEmpty(channelId)) {
                        channelId = DeviceInfo.getAndroidId(context);
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            writer.newLine();
                            writer.write(key + separator + channelId);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        String result = channelId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1689759802792L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
