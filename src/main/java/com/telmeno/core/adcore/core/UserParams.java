/*
 * Holds one user ID. It is volatile, so a value set on one thread is seen by reads on other
 * threads without locking.
 */
package com.telmeno.core.adcore.core;

/**
 * SDK 的用户参数：调试面板里设的用户 ID
 */
public class UserParams {

    private volatile String userId;

    /** 设过的用户 ID；未设时为 null */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
