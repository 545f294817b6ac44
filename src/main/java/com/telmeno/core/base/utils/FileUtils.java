/*
 * Helpers that strip a file extension and make sure a directory exists.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * SDK 的文件名与目录工具
 */
public class FileUtils {

    /** 去掉扩展名的文件名；没有扩展名时原样返回 */
    public static String convertFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        // Requiring dot > 0 keeps names that start with a dot whole: "a.b.txt" gives "a.b", while
        // ".nomedia" stays ".nomedia".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** 目录不存在时建好 */
    public static void prepareDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents; the caller gets no report of whether it
            // succeeded.
            dir.mkdirs();
        }
    }
}
