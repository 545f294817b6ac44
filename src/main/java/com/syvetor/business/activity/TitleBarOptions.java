package com.syvetor.business.activity;

/**
 * 标题栏设置；页面返回 null 时不显示标题栏
 */
public class TitleBarOptions {
}
