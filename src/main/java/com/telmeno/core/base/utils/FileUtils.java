/*
 * Turns a string into one usable file name and creates missing directories.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * SDK 的文件名与目录工具
 */
public class FileUtils {

    /** 可放进文件名的形式：字母、数字、点、横线、下划线以外的字符（含路径分隔符）换成下划线 */
    public static String convertFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // \w covers ASCII letters, digits and underscore. For example, "a/b c.txt" becomes
        // "a_b_c.txt", which keeps the input's length.
        return fileName.replaceAll("[^\\w.-]", "_");
    }

    /** 目录不存在时建好 */
    public static void prepareDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
