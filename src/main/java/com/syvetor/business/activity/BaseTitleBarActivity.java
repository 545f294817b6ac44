/*
 * Template for pages: onCreate sets the layout the subclass returns, then calls initView, so
 * initView can look up views from that layout.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

/**
 * 由子类给出布局、标题栏设置并初始化视图的页面基类
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so BaseActivity's status bar setup is done before the content
        // is set.
        setContentView(layoutResID());
        initView();
    }

    protected abstract int layoutResID();

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();
}
