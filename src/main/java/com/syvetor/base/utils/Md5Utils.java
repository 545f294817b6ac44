/*
 * Computes the MD5 digest of a string's UTF-8 bytes as uppercase hex; md5 is an alias.
 */
package com.syvetor.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文本的 MD5 摘要（十六进制）
 */
public class Md5Utils {

    public static String getStringMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte into 0 to 255, and %02X pads it to two digits. For
                // example, byte -1 becomes FF and byte 10 becomes 0A, so the result is always 32
                // chars.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch signals a broken
            // environment rather than bad input.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return getStringMd5(text);
    }
}
