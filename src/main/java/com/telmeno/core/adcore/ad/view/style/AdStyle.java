package com.telmeno.core.adcore.ad.view.style;

/**
 * 自渲染广告所用的展示样式（渲染器）
 */
public interface AdStyle {
}
