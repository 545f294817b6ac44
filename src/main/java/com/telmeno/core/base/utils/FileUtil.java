/*
 * File helpers that append UTF-8 text, read a file's length, and delete a path, each returning a
 * plain result rather than throwing an IOException.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * SDK 文件工具
 */
public class FileUtil {

    public static boolean appendText(String filePath, String text) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Creates missing parent directories; if that fails, nothing is written and the method
        // returns false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Opens in append mode, creating the file if it is absent; try-with-resources closes the
        // stream even when write fails.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static long getFileLength(File file) {
        // Directories, missing files and a null argument all report 0.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A path that does not exist counts as deleted and returns true.
        return !file.exists() || file.delete();
    }
}
