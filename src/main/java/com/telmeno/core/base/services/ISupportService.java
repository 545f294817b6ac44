/*
 * Service for opening the withdraw page and a general dialog, chosen by kind, carrying extra data
 * and the entry path.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * SDK 支持模块服务：提现页与通用弹窗，由 {@link ServiceManager} 按接口取得
 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    void LaunchGeneralDialog(Context context, int dialogKind, String dialogExtra, SceneAdPath sceneAdPath);
}
