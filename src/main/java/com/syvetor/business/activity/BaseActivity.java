/*
 * Activity base class that, during onCreate, makes the status bar translucent unless a subclass
 * opts out.
 */
package com.syvetor.business.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.StatusBarUtil;

/**
 * 页面基类：默认透明状态栏、深色状态栏文字
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses return false from isNeedTranslateBar to keep the normal bar. It is called
        // inside onCreate, so it must not rely on fields that are set later.
        if (isNeedTranslateBar()) {
            StatusBarUtil.setStatusBarTranslucent(this, true);
        }
    }

    /**
     * 是否使用透明状态栏
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
