package com.syvetor.vipgift;

/**
 * 应用常量
 */
public final class AppConstants {

    /** 与清单的 versionCode 一致 */
    public static final int VERSION_CODE = 1;

    private AppConstants() {
    }
}
