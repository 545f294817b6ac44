/*
 * Adds nothing to UnlimitedDiskCache. The cache directory, the reserve directory and the file name
 * generator pass straight to it, so no size limit applies.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * 图片的磁盘缓存：Universal Image Loader 的 {@link UnlimitedDiskCache}
 */
public class FileDiskCache extends UnlimitedDiskCache {

    public FileDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
