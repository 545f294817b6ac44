package com.telmeno.core.adcore.web;

/**
 * 样式 1 的通用网页：与通用网页同一容器，由启动方关闭其标题栏相关选项
 */
public class CommonWebViewStyle1Activity extends com.syvetor.web.CommonWebViewActivity {
}
