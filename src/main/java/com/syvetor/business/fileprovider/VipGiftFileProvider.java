package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用的 FileProvider（分享、安装包等文件的 content:// 地址）
 */
public class VipGiftFileProvider extends FileProvider {
}
