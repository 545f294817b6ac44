package com.syvetor.business.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 主模块服务
 */
public interface IMainService extends IProvider {
}
