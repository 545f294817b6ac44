/*
 * Receives app-download progress callbacks from the ad SDK's TTAppDownloadListener interface and
 * logs only the install event. The idle, active, paused, failed and finished callbacks do nothing
 * with their arguments. Only onInstalled writes through LogWrapper, sending an error-level entry
 * whose message joins the file name and app name around a decoded string. No fields are kept, so
 * an instance holds no state between callbacks.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AdDownloadListener implements TTAppDownloadListener {

    /**
     * The loader argument is neither stored nor read, so the instance keeps no link to any loader.
     */
    public AdDownloadListener(AdLoader adLoader) {

    }

    @Override
    public void onIdle() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759805108L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Byte counts, file name and app name are all ignored, so progress updates change nothing in
     * this listener.
     */
    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759805108L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759805108L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759805108L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759805108L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {

        long startTime = System.currentTimeMillis();
        // The first decoded string is the log tag. The message is fileName, then a decoded string,
        // then appName, so a null name is concatenated as the text null instead of throwing.
        LogWrapper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);

        if (System.currentTimeMillis() - startTime > 1689759805108L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
