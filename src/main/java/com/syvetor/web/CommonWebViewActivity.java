package com.syvetor.web;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvetor.business.activity.BaseActivity;

/**
 * 通用网页页面：承载 {@link CommonWebViewFragment}，地址、标题和是否带公共参数由 intent 给出
 */
public class CommonWebViewActivity extends BaseActivity {

    private CommonWebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.custom);
        setContentView(container);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            fragment = CommonWebViewFragment.newInstance(intent.getStringExtra(CommonWebViewFragment.KEY_URL),
                    intent.getStringExtra(CommonWebViewFragment.KEY_TITLE),
                    intent.getBooleanExtra(CommonWebViewFragment.KEY_WITH_HEAD, true));
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commit();
        } else {
            fragment = (CommonWebViewFragment) getSupportFragmentManager().findFragmentById(android.R.id.custom);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
