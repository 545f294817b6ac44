/*
 * ARouter service contract; recordAction takes the id of the button the user tapped in the
 * agreement dialog.
 */
package com.syvetor.business.router.agreement;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 隐私协议服务：记录用户在协议弹窗上的操作
 */
public interface IAgreementService extends IProvider {

    void recordAction(int btnId);
}
