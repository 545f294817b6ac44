/*
 * ARouter service contract for push: two-stage application setup, enable and disable, attach and
 * detach per activity, client id and alias, and a notification call that takes every field
 * explicitly.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送服务
 */
public interface IPushService extends IProvider {

    void refresh();

    void initApplication(Application application);

    void preInitApplication(Application application);

    void disable();

    void enable();

    void showNotification(Context context, int notifyId, PendingIntent pendingIntent, String title, String content,
                          String ticker, String channel, int iconRes, String groupKey, String tag);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    String getClientId();

    void setAlias(String alias);

    /** 推送通知带来的系统消息 */
    void handleSystemMessage(String content);

    /** 推送信息（给页面） */
    String getPushInfo();
}
