/*
 * Glide module that sets up the app-wide image loader with an internal-storage disk cache and an
 * OkHttp-backed network loader. Glide calls applyOptions and registerComponents while it
 * initialises; manifest parsing is turned off, so only this module configures it.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class GlideConfiguration extends AppGlideModule {
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});// glide cache 文件夹
    /**
     * 150 * 1000 * 1000 = 150,000,000 bytes, about 143 MiB, which fits well within int range.
     */
    public static final int GLIDE_CACHE_SIZE = 150 * 1000 * 1000; // glide缓存图片大小

    /**
     * 使用内部存储设备作为glide的磁盘缓存
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The cache sits in a subdirectory named GLIDE_CACHE_DIR under the app's internal cache
        // directory and is capped at GLIDE_CACHE_SIZE bytes.
        InternalCacheDiskCacheFactory internalCacheDiskCacheFactory = new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE);
        builder.setDiskCache(internalCacheDiskCacheFactory);

    }

    /**
     * Both connect and read timeouts are ten minutes, so a stalled image request can hold a loader
     * thread for that long.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {

        //创建okhttpclient对象,设置网络请求超时时间
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();

        if (registry != null) {
            // append adds the OkHttp loader after any GlideUrl-to-InputStream loaders already
            // registered, so they are tried first.
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
        }
    }

    /**
     * 关闭清单解析,不从清单文件中读取GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Any GlideModule declared only in AndroidManifest.xml is ignored, and Glide skips reading
        // manifest metadata at startup.
        return false;
    }
}
