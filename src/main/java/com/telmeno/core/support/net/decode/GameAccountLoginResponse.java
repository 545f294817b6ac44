/*
 * Mutable holder for a login result, filled through its setters; unset fields stay null, false and
 * 0.0. The max-hour value is a double, so fractions such as 1.5 hours fit.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录结果：登录凭证、设备、是否成年与未成年人每日可玩时长（小时）
 */
public class GameAccountLoginResponse {

    private String token;
    private String deviceId;
    private boolean isAdult;
    private double juvenilesPlayGameMaxHour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Named getIsAdult rather than isAdult, so JavaBean introspection sees a property called
     * isAdult, matching the setter.
     */
    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public double getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(double juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }
}
