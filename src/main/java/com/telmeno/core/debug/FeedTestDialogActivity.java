/*
 * Debug entry for feed slots. It starts the shared ad-test screen with the given position and a
 * feed-specific failure prefix.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * 调试：以对话框样式加载并展示输入的信息流广告位
 */
public class FeedTestDialogActivity extends AdTestActivity {

    public FeedTestDialogActivity() {
        super("信息流加载失败：");
    }

    /**
     * No NEW_TASK flag is added because the caller is always an Activity.
     */
    public static void start(Activity activity, String position) {
        Intent intent = new Intent(activity, FeedTestDialogActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }
}
