/*
 * Copies one string extra from the launching Intent into ShareActivity.sharecontent when
 * ShareActivity calls ARouter's inject.
 */
package com.syvetor.business.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareActivity substitute = (ShareActivity)target;
    // With no extras Bundle, or no entry under the StringDecoder key, the field keeps the default
    // it was constructed with.
    substitute.sharecontent = substitute.getIntent().getExtras() == null ? substitute.sharecontent : substitute.getIntent().getExtras().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), substitute.sharecontent);
  }
}
