package com.telmeno.core.adcore.core;

/**
 * 应用可选接入的 SDK 扩展（本应用不接入，传 null）
 */
public interface b {
}
