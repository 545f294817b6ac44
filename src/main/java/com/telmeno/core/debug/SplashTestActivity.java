/*
 * Debug entry for splash slots. Unlike the base screen, a show failure also ends this screen.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 调试：全屏加载并展示输入的开屏广告位，广告关闭或失败后结束
 */
public class SplashTestActivity extends AdTestActivity {

    public SplashTestActivity() {
        super("开屏加载失败：");
    }

    public static void start(Context context, String position) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        // Starting from a non-Activity context requires NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onShowFailed() {
        finish();
    }
}
