package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * SDK 用户服务
 */
public interface IUserService {

    /** SDK 微信登录的结果；没有登录时为 null */
    WxUserLoginResult getWxUserInfo();

    /** 用户归因的时间（应用首次安装的时间），毫秒；取不到时为 0 */
    default long getUserAttributionTime() {
        Application app = AdConfig.getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }
}
