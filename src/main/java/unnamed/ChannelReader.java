/*
 * Resolves a numeric channel string for the app and caches it in the static `channel` field.
 * getChannel returns the cached value first, then tries ChannelUtils.readChannel. Only if that
 * gives nothing does it fall back to scanApkForChannel, which walks the installed APK's zip
 * entries and records an entry name starting with a decoded prefix. getChannel then splits that
 * name on a decoded separator, keeps the second piece, and accepts it only if it parses as an int;
 * otherwise the channel is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {

    /**
     * Cached result; an empty value counts as unresolved, so a later call repeats readChannel, but
     * not the APK scan, because channelEntry stays set.
     */
    public static String channel;
    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 读取动态渠道信息
     *
     * @param context context
     * @return String
     */
    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = ChannelUtils.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // The scan runs only while channelEntry is null, and its finally block always leaves
            // it non-null, so the APK is read at most once per process.
            if(channelEntry == null){
                scanApkForChannel(context);
            }
            // If the split gives ["a", "123", "b"], the channel becomes "123"; fewer than two
            // pieces leave it empty.
            String[] values = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (values.length >= 2) {
                channel = values[1];
            }
            try {
                // Only a string Integer.parseInt accepts survives, so "12a" or an overflowing
                // "99999999999" is reset to empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        return channel;
    }

    /**
     * Matched zip entry name: null means not scanned yet, and "" means scanned with no match.
     */
    private static String channelEntry;

    private synchronized static void scanApkForChannel(Context context) {
        String appPath = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile apk = null;
        try {
            apk = new ZipFile(appPath);
            Enumeration<? extends ZipEntry> entryEnumeration = apk.entries();
            while (entryEnumeration.hasMoreElements()) {
                ZipEntry entry = entryEnumeration.nextElement();
                String entryName = entry.getName();
                // There is no break, so when several entries match, the last one enumerated wins.
                if (entryName.startsWith(prefix)) {
                    channelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(channelEntry == null){
                channelEntry = "";
            }
        }
    }
}
