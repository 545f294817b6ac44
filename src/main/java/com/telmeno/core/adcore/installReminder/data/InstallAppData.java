package com.telmeno.core.adcore.installReminder.data;

/**
 * 待提醒安装的应用：{@link unnamed.InstallAppCache} 按上报地址缓存的条目（调用方尚未读取其中字段）
 */
public class InstallAppData {
}
