/*
 * Writes a bitmap to a file path and then registers that file with the system media store.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片保存到相册
 */
public class FileUtils {

    /**
     * 保存到 path 并登记到系统相册；sendBroadcast 时通知媒体库扫描该文件
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean sendBroadcast, String path,
                                             String title, Bitmap.CompressFormat format) {
        // If the file could not be written, nothing is registered and false is returned.
        if (!FileUtils2.saveBitmap(bitmap, path, format)) {
            return false;
        }
        // A failure to insert into the media store is only printed; the method still returns true
        // because the file itself was saved.
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sendBroadcast) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return true;
    }
}
