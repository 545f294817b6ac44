/*
 * Builds URIs for files and fills in Intents so other apps can open them. getUri and
 * setIntentDataWithFile use a VipGiftFileProvider URI on API 24 (N) and up, and a raw file URI
 * below that. The intent helpers add the read grant, plus the write grant when isWrite is true,
 * only on 24 and up. createFile is separate: it makes sure a file exists on disk before it is
 * shared.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {
    }

    public static Uri getUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getFileProviderUri(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The provider is called without a version check, so unlike getUri this returns a provider
        // URI on every API level.
        return VipGiftFileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
                file);
    }


    public static void setIntentDataWithFile(Context context, Intent intent, String type, File file, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            intent.setDataAndType(getFileProviderUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    public static void setIntentDataWithUri(Intent intent, String type, Uri uri, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        // Unlike setIntentDataWithFile, the given URI is used unchanged on every API level, and
        // only the grant flags depend on the version.
        intent.setDataAndType(uri, type);
    }

    public static void addUriPermissionFlags(Intent intent, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static File createFile(String dir,String fileName){
        File file = new File(dir + File.separator + fileName);
        if(!file.exists()){
            try {
                File parent = file.getParentFile();
                // The result of mkdirs is not checked, so a failure shows up only as an exception
                // from createNewFile, which is caught below.
                if(parent!=null&&!parent.exists())
                    parent.mkdirs();
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The File is returned even when creating it failed, so callers cannot rely on it
        // existing.
        return file;
    }


}
