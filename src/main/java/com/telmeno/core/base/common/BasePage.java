package com.telmeno.core.base.common;

/**
 * SDK 的页面类型：{@link unnamed.PageCallbackHolder} 记下待打开的页面类
 */
public interface BasePage {
}
