package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

/**
 * 视频提示语，即 {@link VideoTipsController}：a(String) 显示，a() 收起
 */
public class l extends VideoTipsController {

    private static l instance;

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void a(String tips) {
        show(tips);
    }

    public void a() {
        dismiss();
    }
}
