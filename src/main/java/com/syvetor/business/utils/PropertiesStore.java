/*
 * Keeps key/value pairs in a java.util.Properties file on shared storage. It acts only when the
 * debug switch is on and a permission check passes; otherwise writes are dropped and reads return
 * the default. One lazily created instance serves all callers, and put and get are synchronized on
 * it so a read never overlaps a rewrite. putProperty prepares the storage paths, then
 * writeProperty loads the whole file and saves it back with one key set.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.DebugSwitch;
import unnamed.StoragePaths;

public class PropertiesStore {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private volatile static PropertiesStore instance;

    private PropertiesStore(){}

    public static PropertiesStore getInstance() {

        if(instance == null){
            synchronized (PropertiesStore.class){
                if(instance == null)
                    instance = new PropertiesStore();

            }
        }
        return instance;
    }

    private void writeProperty(String file,String key,String value) {
        if(!DebugSwitch.isEnabled()) return;
        if(!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return;
        Properties properties = new Properties();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(file);
            // Loading must finish before the output stream opens, because FileOutputStream
            // truncates the file. A missing file throws here, so nothing is written until it
            // exists.
            properties.load(is);
            os = new FileOutputStream(file);
            properties.setProperty(key, value);
            properties.store(os, StringDecoder.decode(new byte[]{}, new byte[]{})+key+StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try{
                if(is!=null)
                is.close();
                if(os!=null)
                os.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public synchronized void putProperty(String key,String value) {
        if(!DebugSwitch.isEnabled()) return;
        if(!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return;
        File file = new File(StoragePaths.appStorageDir);
        if(!file.exists()){
            // mkdir creates only the last path element, so each folder's parent must already
            // exist.
            file.mkdir();
        }
        File cacheFile = new File(StoragePaths.cacheDir);
        if(!cacheFile.exists()){
            cacheFile.mkdir();
        }
        File downLoadFile = new File(StoragePaths.downloadDir);
        if(!downLoadFile.exists()){
            try {
                // The downloadDir path is created as an empty file, not a folder, since it is the
                // properties file that gets read and written.
                downLoadFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(StoragePaths.downloadDir,key,value);
    }

    public synchronized String getProperty(String key, String defaultValue) {
        if(!DebugSwitch.isEnabled()) return defaultValue;
        if(!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return defaultValue;
        Properties properties = new Properties();
        try (FileInputStream fis = new FileInputStream(StoragePaths.downloadDir)) {
            properties.load(fis);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            // Any failure, including a missing or unreadable file, falls back to the default.
            return defaultValue;
        }
    }

}
