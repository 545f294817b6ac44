package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 调试入口：点击打开调试工具
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText("调试");
        setOnClickListener(v -> {
            Activity activity = ActivityUtils.getActivityByContext(getContext());
            if (activity != null) {
                DebugLauncher.openDebugTools(activity);
            }
        });
    }
}
