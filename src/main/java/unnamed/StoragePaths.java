/*
 * Builds a tree of file-system path strings under the external storage root, joining each level to
 * a decoded segment with File.separator. Fields are built in declaration order, each from one
 * declared above it: appStorageDir sits under the root, cacheDir under that, and the rest under
 * cacheDir.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    String appStorageDir = externalStorageRoot + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String cacheDir = appStorageDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String dataDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String filesDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String imagesDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String logsDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String tempDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    String exportDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * AppSettings.settingNUpper is joined to the decoded segment with no separator, forming a
     * single name. Initializing this interface therefore also initializes AppSettings.
     */
    String backupDir = cacheDir + File.separator + AppSettings.settingNUpper + StringDecoder.decode(new byte[]{},new byte[]{});
    String downloadDir = cacheDir + File.separator + AppSettings.settingNUpper + StringDecoder.decode(new byte[]{},new byte[]{});
    String sharedDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});
}
