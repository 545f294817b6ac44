/*
 * Computes message digests of a file or a string and renders them as text. The file path maps the
 * whole file read-only and formats the digest through BigInteger. The string path hashes the
 * text's bytes and renders each byte through bytesToHex and byteToHex, which read two entries of
 * the hexDigits table. Both methods print any exception's stack trace instead of throwing it.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    public static String getFileDigest(File file) {
        FileInputStream in = null;
        String value = null;
        try {
            in = new FileInputStream(file);
            // The whole length is mapped as one region, and FileChannel.map rejects sizes above
            // Integer.MAX_VALUE; that exception is caught below, leaving the result null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,  file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            byte[] hash = digest.digest();
            // Signum 1 makes BigInteger read the hash as non-negative, and the width pads back any
            // leading zeros: a 16-byte hash gives the format %032x, so it always yields 32 digits.
            value = String.format("%0" + hash.length * 2 + "x", new BigInteger(1, hash));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not digesting failed.
            try {
                if(null != in) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取文本摘要值
     */
    public static String getStringDigest(String text) {
        String s = null;
        try {
            s = new String(text);
            // getBytes uses the platform default charset, so the same text can hash differently
            // under different defaults.
            s = bytesToHex( MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .digest( s.getBytes() ) );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return s;
    }

    public static String bytesToHex( byte[] bytes ) {
        StringBuffer hexStr = new StringBuffer();
        for ( int i = 0; i < bytes.length; i++ ) {
            hexStr.append( byteToHex( bytes[i] ) );
        }
        return hexStr.toString();
    }

    /**
     * Adding 256 turns a negative byte into its unsigned value 0..255, and x/16 and x%16 then pick
     * the high and low table entries: byte -1 becomes 255, giving indices 15 and 15.
     */
    private static String byteToHex( byte b ) {
        int x = b;
        // treat the byte as unsigned
        if ( x < 0 ) {
            x += 256;
        }
        String quotient = hexDigits[x / 16];
        String remainder = hexDigits[x % 16];
        return (quotient + remainder);
    }

    /**
     * Sixteen entries, indexed 0..15 by byteToHex.
     */
    private static final String hexDigits[] = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};
}
