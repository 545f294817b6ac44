/*
 * Base debug screen that loads the one ad slot named by the position extra into a full-window
 * container and shows it as soon as it loads. Subclasses supply the failure toast prefix and may
 * react to show failures. A load failure or an ad close always finishes the activity. The AdWorker
 * lives as long as the activity and is destroyed in onDestroy.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;

/**
 * 调试：加载并展示 intent 里的广告位，加载失败（提示 failureToast）或广告关闭后结束
 */
abstract class AdTestActivity extends Activity {

    static final String EXTRA_POSITION = "position";

    private final String failureToast;
    private AdWorker adWorker;

    AdTestActivity(String failureToast) {
        this.failureToast = failureToast;
    }

    /** 广告展示失败时调用，默认不处理 */
    protected void onShowFailed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // If the extra is missing, a null position is passed into SceneAdRequest.
        adWorker = new AdWorker(this, new SceneAdRequest(getIntent().getStringExtra(EXTRA_POSITION)), params, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad immediately on load, so no user action is needed.
                adWorker.show(AdTestActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                // The toast text is the subclass prefix followed directly by the failure message.
                Toast.makeText(AdTestActivity.this, failureToast + msg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                onShowFailed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        // load is called last, so the container and listener are already in place before any
        // callback can arrive.
        adWorker.load();
    }

    @Override
    protected void onDestroy() {
        if (adWorker != null) {
            adWorker.destroy();
        }
        super.onDestroy();
    }
}
