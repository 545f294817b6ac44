/*
 * The flag is static and volatile, so a value set from any thread is seen by every instance; it
 * starts false.
 */
package com.syvetor.business.scenead;

/**
 * 是否自然量渠道（服务端下发，交给广告 SDK 参考）
 */
public class NatureChannelChecker {

    private static volatile boolean natureFlag;

    public static void setNatureFlag(boolean nature) {
        natureFlag = nature;
    }

    public boolean isNatureChannel() {
        return natureFlag;
    }
}
