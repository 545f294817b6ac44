package com.syvetor.business.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 账号服务
 */
public interface IAccountService extends IProvider {

    String getToken();

    String getUserId();

    String getId();

    String getChannel();
}
