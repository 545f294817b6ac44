package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * SDK 用户服务
 */
public interface IUserService {

    /** SDK 微信登录的结果；没有登录时为 null */
    WxUserLoginResult getWxUserInfo();
}
