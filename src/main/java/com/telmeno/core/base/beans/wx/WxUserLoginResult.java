/*
 * Read-only result of an SDK WeChat login: the user ID plus the IP and city at login time.
 * IUserService treats any non-null instance as a bound WeChat account.
 */
package com.telmeno.core.base.beans.wx;

/**
 * SDK 微信登录的结果：登录时的 IP 与城市
 */
public class WxUserLoginResult {

    private String userId;
    private String currentIp;
    private String currentCity;

    /** SDK 用户 ID，未登录时为 null */
    public String getUserId() {
        return userId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
