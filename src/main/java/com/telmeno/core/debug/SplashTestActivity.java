package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * 调试：全屏加载并展示输入的开屏广告位，广告关闭或失败后结束
 */
public class SplashTestActivity extends Activity {

    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adWorker.a(SplashTestActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                Toast.makeText(SplashTestActivity.this, "开屏加载失败：" + msg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                finish();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        adWorker.z();
    }

    @Override
    protected void onDestroy() {
        if (adWorker != null) {
            adWorker.O();
        }
        super.onDestroy();
    }
}
