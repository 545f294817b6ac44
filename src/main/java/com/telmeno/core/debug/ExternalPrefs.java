/*
 * Keeps string key/value pairs in a properties file on external storage, but only while
 * AdConfig.isDebug() is true and a permission check passes; otherwise writes are dropped and reads
 * return the caller's default. A lazily created singleton holds the directory and file paths.
 * putValue makes sure both exist, then saveToFile reloads and rewrites the whole file, while
 * getValue loads it fresh on every call. Both append AdConfig.getKeySuffix() to the key, so a
 * value is found only under the same suffix it was written with.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 存储配置参数到sdcard上的properties文件中
 * 1.若无sdcard读写权限则失败
 * 2.若文件被手动删除，则恢复使用defValue
 *
 */
public class ExternalPrefs {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile ExternalPrefs instance;

    private String baseDir;
    private String prefsFile;

    private ExternalPrefs(){
        // Paths are fixed once, when the singleton is built.
        baseDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        prefsFile = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static ExternalPrefs getInstance(){
        if(instance == null){
            synchronized (ExternalPrefs.class){
                if(instance == null){
                    instance = new ExternalPrefs();
                }
            }
        }
        return instance;
    }

    private void saveToFile(String file,String key,String value){

        if(!AdConfig.isDebug()){
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        Properties prop = new Properties();
        InputStream in = null;
        OutputStream output = null;
        // The existing entries are loaded before the FileOutputStream is opened, because opening
        // it empties the file; swapping these steps would lose every other key.
        try {
            in =  new FileInputStream(file);
            // load a properties file
            prop.load(in);

            // set the properties value
            output = new FileOutputStream(file);

            prop.setProperty(key, value);

            // save properties back to the file
            prop.store(output, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException io) {

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Synchronized on the singleton, so this read-modify-write cannot interleave with getValue.
     */
    public synchronized void putValue(String key,String value){

        if(!AdConfig.isDebug()){
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        File f = new File(baseDir);
        if(!f.exists()){
            // If the directory or file cannot be created, saveToFile's read throws and the write
            // is silently dropped.
            f.mkdir();
        }
        File prefFile = new File(prefsFile);
        if(!prefFile.exists()){
            try {
                prefFile.createNewFile();
            } catch (IOException e) {
            }
        }

        // For example, key "a" with suffix "_x" is stored as "a_x".
        saveToFile(prefsFile,key + AdConfig.getKeySuffix(),value);
    }

    public synchronized String getValue(String key, String defValue){
        if(!AdConfig.isDebug()){
            return defValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defValue;
        }
        Properties prop = new Properties();
        // A missing or unreadable file lands in the catch and yields defValue, so deleting the
        // file brings the defaults back.
        try(InputStream is = new FileInputStream(prefsFile)){
            prop.load(is);
            return prop.getProperty(key + AdConfig.getKeySuffix(),defValue);
        }catch (Exception e){
        }

        return defValue;
    }

    public interface Keys {
        String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
