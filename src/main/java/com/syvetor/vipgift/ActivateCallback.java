package com.syvetor.vipgift;

/**
 * 设备激活结果
 */
public interface ActivateCallback {

    void onSuccess();

    void onFailure();
}
