/*
 * Reads the channel from the installed package's ZIP comment, with surrounding whitespace trimmed.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 渠道号：打包时写在安装包 ZIP 注释里的文本；没有时为 null
 */
public class ChannelUtils {

    public static String readChannel(Context context) {
        // try-with-resources closes the archive, and any I/O or runtime failure returns null, the
        // same as a missing comment.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? null : comment.trim();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
