/*
 * Turns strings into compressed bytes and back in two formats: a ZIP archive with a single entry,
 * and a raw or zlib-wrapped deflate stream. The matching pairs are compressToZip with
 * unzipToString, and deflate with inflate. Text is converted with the charset named by ENCODING in
 * both directions. Null or empty strings, null byte arrays and caught exceptions all give null
 * instead of throwing.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Charset name used by every getBytes and toString call here, decoded once when the class
     * loads.
     */
    public static final String ENCODING = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 对字符串进行zip压缩 **/
    public static byte[] compressToZip(String data) {
        if (TextUtils.isEmpty(data)){
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // The archive holds only this entry. unzipToString ignores its name and reads whatever
            // entry comes first.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            zipOutputStream.putNextEntry(entry);
            zipOutputStream.write(data.getBytes(ENCODING));
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the zip stream writes the central directory that completes the archive, so
            // toByteArray must run after this close. The byte array stream holds only memory and
            // needs no close.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /** 对字符串进行un zip压缩 **/
    public static String unzipToString(byte[] data) {
        if (null == data){
            return null;
        }
        ZipInputStream zipInputStream = null;
        ByteArrayInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        String zipData = null;
        try {
            outputStream = new ByteArrayOutputStream();
            inputStream = new ByteArrayInputStream(data);
            zipInputStream = new ZipInputStream(inputStream);
            // Only the first entry is opened, and read returns -1 at its end, so any later entries
            // are never read.
            zipInputStream.getNextEntry();
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = zipInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            // The whole entry is collected before decoding, so a multi-byte character split across
            // two 1024-byte reads still decodes correctly.
            zipData =  outputStream.toString(ENCODING);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return zipData;
    }

    /**
     * @param string 待压缩的字符串
     * @param level 压缩级别
     * @param nowrap 设为true：不写入zlib头和校验和
     * @return 返回的压缩后的byte数组。可以再通过工具转换成字符串。
     */
    public static byte[] deflate(String string, int level, boolean nowrap) {
        if (TextUtils.isEmpty(string)){
            return null;
        }
        try {
            // 输出缓冲区为原长度加上10字节和25%的余量
            byte[] input = string.getBytes(ENCODING);
            // For example, 100 input bytes give a buffer of 100 + 10 + 25 = 135.
            int total = input.length + 10 + (new Double(Math.ceil(input.length * 0.25f)).intValue());
            byte[] output = new byte[total];
            // 使用指定压缩级别创建压缩对象。level 0-9,-1默认
            Deflater compresser = new Deflater(level, nowrap);
            // 设置压缩对象的字符串
            compresser.setInput(string.getBytes(ENCODING));
            // 输入结束
            compresser.finish();
            // One deflate call after finish writes into the buffer, and copyOf trims the result to
            // the count it returns.
            int compressedDataLength = compresser.deflate(output);
            // end frees the Deflater's native memory, and the object cannot be used after this
            // call.
            compresser.end();
            // 只保留实际压缩出的字节
            return Arrays.copyOf(output, compressedDataLength);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param b 待解压的byte[]
     * @param level 压缩级别
     * @param nowrap 设为true：数据不带zlib头和校验和
     * @return 解压后的字符串
     */
    public static String inflate(byte[] b, int level, boolean nowrap) {
        if(null == b){
            return null;
        }
        try {
            // nowrap must match the value given to deflate: true expects a raw stream without the
            // zlib header and checksum, false expects both.
            Inflater decompresser = new Inflater(nowrap);
            // 设置解压缩对象的字符串
            decompresser.setInput(b);
            // The output is read in chunks of this size and each chunk is appended, so the result
            // can be any length.
            byte[] output = new byte[2955];
            ByteArrayOutputStream inflated = new ByteArrayOutputStream();
            // 解压，直到数据结束
            while (!decompresser.finished()) {
                int length = decompresser.inflate(output);
                // A zero-length result that still needs input, as with truncated data, or needs a
                // preset dictionary would loop forever, so the loop stops and returns the text
                // decoded so far. Corrupt data throws DataFormatException, which gives null.
                if (length == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                inflated.write(output, 0, length);
            }
            decompresser.end();
            return inflated.toString(ENCODING);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
