/*
 * Static helpers that read text from files, assets and possibly gzip-compressed byte arrays, write
 * text, bytes and bitmaps to paths, and delete directory trees. Each reader and writer catches
 * exceptions, prints the stack trace and closes its streams through closeQuietly. Callers
 * therefore see failure only as null, an empty or partial string, or a false return. The write
 * methods call ensureFile first so that missing parent directories and the target file exist
 * before a stream is opened.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * Returns null for an empty path or a missing file. Otherwise it joins every line with its
     * terminator removed, so a file holding "a\nb" yields "ab". A read error midway returns the
     * lines read before it, and bytes are decoded with the platform default charset.
     */
    public static String readFileText(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return null;
        }
        File file = new File(filePath);
        if(!file.exists()){
            return null;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try{
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(inputStreamReader);
            String text = null;
            while((text = reader.readLine()) != null){
                result.append(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Both are closed so the file handle is released even when opening failed and one of
            // them is still null, which closeQuietly skips.
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
        return result.toString();
    }

    /**
     * Uses the same line joining as readFileText but reads an app asset by name. A missing asset
     * throws inside the try, so the result is an empty string rather than null.
     */
    public static String readAssetText(Context ctx, String name){
        if(ctx == null || TextUtils.isEmpty(name)){
            return null;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        StringBuilder result = new StringBuilder();
        try{
            inputStreamReader = new InputStreamReader(ctx.getResources().getAssets().open(name));
            reader = new BufferedReader(inputStreamReader);
            String text = null;
            while((text = reader.readLine()) != null){
                result.append(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            closeQuietly(inputStreamReader);
            closeQuietly(reader);
        }
        return result.toString();
    }

    /**
     * The array must be non-null and at least two bytes long, because the first two bytes are read
     * outside the try. Input without the gzip header is decoded directly as UTF-8, and lines are
     * concatenated without terminators.
     */
    public static String unzipText(final byte[] compressedString){
        // The header test ORs the first byte shifted left by 8 with the second masked to 0..255.
        // For 0x1f and (byte)0x8b that gives 0x1f00 | 0x8b = 0x1f8b. Without the mask, the
        // sign-extended 0x8b would set every high bit.
        byte[] magicByte = new byte[2];
        magicByte[0] = compressedString[0];
        magicByte[1] = compressedString[1];
        // gzip streams start with the magic number 0x1f8b
        boolean isGZIP = (magicByte[0] << 8 | magicByte[1] &0xff) == 0x1f8b;
        InputStream inputStream = null;
        StringBuilder tempBuffer = new StringBuilder();
        BufferedReader intermediaryStream;
        try{
            inputStream = new ByteArrayInputStream(compressedString);
            if(isGZIP){
                // Wrapping only when the header matches lets uncompressed input pass through
                // unchanged. A truncated or corrupt gzip body throws, which is caught, and the
                // method returns the text decoded so far.
                inputStream = new GZIPInputStream(inputStream);
            }
            intermediaryStream = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8), 1000);
            String line = null;
            while((line = intermediaryStream.readLine()) != null)
            {
                tempBuffer.append(line);
            }
            inputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        } finally{
            closeQuietly(inputStream);
        }
        return tempBuffer.toString();
    }

    /**
     * Returns false without touching disk when the path or the text is empty. append=false
     * overwrites the file, and the writer uses the platform default charset; the result is true
     * unless an exception occurs.
     */
    public static boolean writeText(String filePath, String text, boolean append){
        if(TextUtils.isEmpty(filePath) || TextUtils.isEmpty(text)){
            return false;
        }
        FileWriter writer = null;
        boolean successful = true;
        try{
            ensureFile(filePath);
            writer = new FileWriter(filePath, append);
            writer.write(text);
        }catch (Exception e){
            e.printStackTrace();
            successful = false;
        }finally {
            closeQuietly(writer);
        }
        return successful;
    }

    /**
     * Unlike writeText this accepts an empty array, so append=false with zero bytes leaves an
     * empty file. If ensureFile returns null, opening the stream throws and the method returns
     * false.
     */
    public static boolean writeBytes(byte[] bytes, String filePath, boolean append){
        if(bytes == null || TextUtils.isEmpty(filePath)){
            return false;
        }
        FileOutputStream fileOutputStream = null;
        boolean successful = true;
        try{
            File file = ensureFile(filePath);
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        }catch (Exception e){
            e.printStackTrace();
            successful = false;
        }finally {
            closeQuietly(fileOutputStream);
        }
        return successful;
    }

    public static boolean saveBitmap(Bitmap bitmap, String dstPath, Bitmap.CompressFormat format){
        if(bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(dstPath) || format == null){
            return false;
        }
        FileOutputStream fileOutputStream = null;
        boolean successful = false;
        try{
            ensureFile(dstPath);
            fileOutputStream = new FileOutputStream(dstPath);
            // PNG ignores the quality value of 100. The method returns the encoder's own boolean,
            // so a false from compress is returned even when nothing throws.
            successful = bitmap.compress(format, 100, fileOutputStream);
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
        return successful;
    }

    /**
     * Creates missing parent directories, then an empty file if none exists. It returns the File
     * even when mkdirs or createNewFile report false. A path with no parent component makes
     * getParentFile return null; the resulting exception is caught and null is returned.
     */
    public static File ensureFile(String filePath){
        if(TextUtils.isEmpty(filePath)){
            return null;
        }
        File result = null;
        try{
            File file = new File(filePath);
            File parent = file.getParentFile();
            if(!parent.exists()){
                parent.mkdirs();
            }
            if(!file.exists()){
                file.createNewFile();
            }
            result = file;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private static void closeQuietly(Closeable closeable){
        try {
            if(closeable != null){
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tree is emptied first because File.delete removes only an empty directory. Failures,
     * including a null path, are printed and ignored.
     */
    public static void deleteDir(String unzipPath){
        try {
            deleteChildren(unzipPath);
            new File(unzipPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing path or a plain file. Otherwise it returns true only if at least
     * one subdirectory was found, so a directory holding just files reports false even though
     * those files were deleted.
     */
    public static boolean deleteChildren(String dir){
        boolean flag = false;
        File file = new File(dir);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when dir already ends with one, for example "/a/" + "x"
            // gives "/a/x".
            if (dir.endsWith(File.separator)) {
                temp = new File(dir + tempList[i]);
            } else {
                temp = new File(dir + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied and removed recursively before the loop moves to the next
            // entry.
            if (temp.isDirectory()) {
                deleteChildren(dir + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                deleteDir(dir + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }
}
