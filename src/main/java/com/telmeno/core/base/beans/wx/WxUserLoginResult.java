package com.telmeno.core.base.beans.wx;

/**
 * SDK 微信登录的结果：登录时的 IP 与城市
 */
public class WxUserLoginResult {

    private String currentIp;
    private String currentCity;

    public String getCurrentIp() {
        return currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }
}
