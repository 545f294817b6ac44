/*
 * Supplies the paths where an update APK or patch is saved, inside a named subdirectory of the
 * app's cache. Each request builds the target name from a decoded prefix and the update's file
 * name, makes sure the directory exists, and schedules a background task. That task deletes every
 * other plain file in the directory, leaving the requested name in place.
 */
package com.syvetor.business.download.update;

import java.io.File;

import unnamed.BaseFileProvider;
import unnamed.TaskExecutor;
import unnamed.UpdateInfo;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * 缓存目录
 */
public class CacheFileProvider extends BaseFileProvider {
    private final String subDir;

    public CacheFileProvider(String outputName) {
        this.subDir = outputName;
    }

    /**
     * Prefers external cache and falls back to internal cache when external storage is
     * unavailable. The decoded suffix is appended to the cache path before outputName is resolved
     * under it, and the directory is not created here.
     */
    public static File getCacheFile(String outputName) {
        File cacheFile = AppHelper.getApplication().getExternalCacheDir();
        if (cacheFile == null) {
            cacheFile = AppHelper.getApplication().getCacheDir();
        }
        return new File(cacheFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), outputName);
    }

    public static String addApkPrefix(String fileName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
    }

    public static String addPatchPrefix(String fileName) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
    }


    @Override
    public File getApkFile(UpdateInfo updateInfo) {
        // The name passed to prepareDirectory must equal the file name built below, or the cleanup
        // task would delete the very file being returned.
        File dir = prepareDirectory(addApkPrefix(updateInfo.getFileName()));
        // Returns false when the directory already exists; that result is ignored.
        dir.mkdirs();
        File file = new File(dir, addApkPrefix(updateInfo.getFileName()));
        return file;
    }

    @Override
    public File getPatchFile(UpdateInfo updateInfo) {
        File dir = prepareDirectory(addPatchPrefix(updateInfo.getFileName()));
        dir.mkdirs();
        File file = new File(dir, addPatchPrefix(updateInfo.getFileName()));
        return file;
    }

    private File prepareDirectory(final String fileName) {
        final File dir = getCacheFile(subDir);
        // Runs on TaskExecutor, so the cleanup may finish after this method has returned.
        TaskExecutor.getInstance().execute(() -> deleteOthers(dir, fileName));
        return dir;
    }

    private static void deleteOthers(File dir, String fileName) {
        File[] files = dir.listFiles();
        if(files != null){
            for(File f : files){
                // Subdirectories are left alone; only plain files with a different name are
                // deleted.
                if(f.isDirectory()){
                    continue;
                }

                if(!f.getName().equals(fileName)){
                    f.delete();
                }
            }
        }
    }
}
