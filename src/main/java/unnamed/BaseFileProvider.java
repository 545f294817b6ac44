/*
 * Maps an update to the files that hold its package and its patch.
 */
package unnamed;

import java.io.File;

/**
 * 决定下载文件存放位置
 */
public abstract class BaseFileProvider {

    public abstract File getApkFile(UpdateInfo updateInfo);

    public abstract File getPatchFile(UpdateInfo updateInfo);
}
