/*
 * Ad formats, each with a fixed integer code from getType(): 1 for SPLASH up to 5 for FULL_VIDEO.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告形式
 */
public enum AdSourceType {
    SPLASH(1),
    REWARD_VIDEO(2),
    INTERACTION(3),
    FEED(4),
    FULL_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
