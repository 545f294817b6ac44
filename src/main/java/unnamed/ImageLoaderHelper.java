/*
 * Configures the app-wide Universal Image Loader singleton with a disk cache under
 * StoragePaths.imageCachePath and shares one set of display options that cache in memory and on
 * disk. initImageLoader must run before images are loaded through ImageLoader.getInstance(). Cache
 * file names come from a generator that extends the parent's name with a converted form of the
 * URL's last path segment when that form differs. Network download failures are turned into a null
 * stream instead of an IOException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.AppContext;
import com.telmeno.core.base.common.storage.StoragePaths;
import com.telmeno.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once in the static block and handed out to every caller, so all displays share the
     * same memory and disk caching flags.
     */
    private static final DisplayImageOptions imageOptions;

    static {
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Returns the single shared options instance rather than a new one per call, so callers must
     * not expect private options.
     */
    public static DisplayImageOptions getImageOptions() {

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802767L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageOptions;
    }

    public static void initImageLoader(final Context context) {

        long startTime = System.currentTimeMillis();

        // The name generator runs for each image URI to pick its cache file name inside
        // StoragePaths.imageCachePath.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)

                .diskCache(new FileDiskCache(new File(StoragePaths.imageCachePath), null, new UrlFileNameGenerator() {
                    @Override
                    public String generate(String imageUri) {

                        long startTime = System.currentTimeMillis();

                        // Both a null and an empty URI fall back to one fixed name, so all such
                        // images map to the same cache file.
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                            String fallbackName = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long endTime = System.currentTimeMillis();
                            long costTime = endTime - startTime;
                            if (costTime > 1689759802766L) {
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return fallbackName;
                        }
                        Uri imageUriUri = Uri.parse(imageUri);
                        String lastPathSegment = imageUriUri.getLastPathSegment();
                        if (lastPathSegment != null) {
                            String imageName = FileUtils.convertFileName(lastPathSegment);
                            // The converted name is added only when FileUtils.convertFileName
                            // returns something different from the raw segment; an unchanged or
                            // null result uses the plain name below.
                            if (imageName != null && !imageName.equals(lastPathSegment)) {
                                String returnName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + imageName;
                                long endTime = System.currentTimeMillis();
                                long costTime = endTime - startTime;
                                if (costTime > 1689759802766L) {
                                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return returnName;
                            }
                        }
                        // Path for URIs without a last path segment or whose segment needed no
                        // conversion: the parent's generated name plus a fixed suffix.
                        String returnName = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        if (costTime > 1689759802766L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return returnName;
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {
                    // Any IOException from the parent download is swallowed and null is returned,
                    // so the loader receives no stream instead of an exception.
                    @Override
                    protected InputStream getStreamFromNetwork(String url, Object extra) throws IOException {

                        long startTime = System.currentTimeMillis();
                        InputStream inputStream;
                        try {
                            inputStream = super.getStreamFromNetwork(url, extra);
                        } catch (IOException e) {
                            long endTime = System.currentTimeMillis();
                            long costTime = endTime - startTime;
                            if (costTime > 1689759802766L) {
                                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return null;
                        }
                        long endTime = System.currentTimeMillis();
                        long costTime = endTime - startTime;
                        if (costTime > 1689759802766L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return inputStream;
                    }
                })
                .build();

        // The singleton is initialised with this configuration first; the cache directory is then
        // created or checked through FileUtils.prepareDirectory.
        ImageLoader.getInstance().init(config);
        FileUtils.prepareDirectory(StoragePaths.imageCachePath);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802767L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when both checked permissions are granted for the application context; either one
     * missing yields false.
     */
    private static boolean hasRequiredPermissions() {

        long startTime = System.currentTimeMillis();

        boolean granted = ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1689759802767L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return granted;
    }
}
