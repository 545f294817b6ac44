/*
 * ARouter service contract; dispatchEvent passes one event string to the game page.
 */
package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 游戏页服务
 */
public interface ICocosService extends IProvider {

    void dispatchEvent(String event);
}
