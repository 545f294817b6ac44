/*
 * Mutable request bean for registering an account with real-name details: user name, password,
 * real name and ID card number. Each is set and read through plain accessors and stays null until
 * set.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号注册（实名）请求：账号、密码、真实姓名与身份证号
 */
public class GameAccountRegisterRequest {

    private String userName;
    private String password;
    private String realname;
    private String idcard;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
