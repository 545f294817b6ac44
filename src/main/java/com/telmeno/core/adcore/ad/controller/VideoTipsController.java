package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的提示语：开始播放时显示，播完或出错时收起
 */
public class VideoTipsController {

    private static VideoTipsController instance;
    private static Toast toast;
    protected Context context;

    public static synchronized VideoTipsController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoTipsController();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** 显示提示语（为空时不显示） */
    public void show(String tips) {
        dismiss();
        if (!TextUtils.isEmpty(tips)) {
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public void onVideoShow(String tips) {
        show(tips);
    }

    public void showTips(String tips) {
        show(tips);
    }

    public void onVideoComplete() {
        dismiss();
    }

    public void onVideoFinished() {
        dismiss();
    }
}
