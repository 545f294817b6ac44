/*
 * Two outcomes of an animation or image load, neither with a payload.
 */
package com.syvetor.business.utils;

/**
 * 动画/图片加载结果回调
 */
public interface LoadCallback {

    void onSuccess();

    void onFailure();
}
