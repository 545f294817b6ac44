package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * 调试：以对话框样式加载并展示输入的信息流广告位
 */
public class FeedTestDialogActivity extends Activity {

    private static final String EXTRA_POSITION = "position";

    private AdWorker adWorker;

    public static void start(Activity activity, String position) {
        Intent intent = new Intent(activity, FeedTestDialogActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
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
                adWorker.a(FeedTestDialogActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                Toast.makeText(FeedTestDialogActivity.this, "信息流加载失败：" + msg, Toast.LENGTH_SHORT).show();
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
