package com.telmeno.core.base.common.storage;

/**
 * SDK 的存储路径
 */
public interface StoragePaths {

    /** 图片缓存目录，即应用的 {@link unnamed.StoragePaths#imagesDir} */
    String imageCachePath = unnamed.StoragePaths.imagesDir;
}
