/*
 * Gives APK and patch paths inside one fixed subdirectory of the app cache. It wipes that
 * directory on every request, so each download starts from an empty folder.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BaseFileProvider;
import unnamed.UpdateInfo;

/**
 * 升级用的缓存目录
 */

public class UpdateCacheDirProvider extends BaseFileProvider {

    @Override
    public File getApkFile(UpdateInfo updateInfo) {
        File file = getCacheDirectory();
        // Deletes the directory and its contents before recreating it, so calling getApkFile
        // removes an earlier patch file and vice versa.
        FileUtils2.deleteDir(getCacheDirectory().getAbsolutePath());
        file.mkdirs();
        // The name is a decoded prefix followed by the update's file name; only the path is
        // returned, and the file itself is not created.
        File apkFile = new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getFileName());
        return apkFile;
    }

    @Override
    public File getPatchFile(UpdateInfo updateInfo) {
        File file = getCacheDirectory();
        FileUtils2.deleteDir(getCacheDirectory().getAbsolutePath());
        file.mkdirs();
        File patchFile = new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getFileName());
        return patchFile;
    }

    private File getCacheDirectory(){
        Context mContext = org.lzh.framework.updatepluginlib.util.a.a().c();
        File appCacheDir = mContext.getExternalCacheDir();
        // Falls back to internal cache when external cache is unavailable.
        if (appCacheDir == null) {
            appCacheDir = mContext.getCacheDir();
        }

        File file = new File(appCacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file;
    }
}
