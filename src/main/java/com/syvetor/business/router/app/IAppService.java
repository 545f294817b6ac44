package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用服务
 */
public interface IAppService extends IProvider {
}
