package com.syvetor.vipgift.application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.share.ShareActivity;
import com.syvetor.business.router.agreement.IAgreementService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;

import java.util.Map;

import unnamed.AccountServiceImpl;
import unnamed.AgreementServiceImpl;
import unnamed.CocosServiceImpl;
import unnamed.MainServiceImpl;
import unnamed.RouterManager;

/**
 * 应用的服务路由：每个服务按接口注册在 {@link RouterManager#PROVIDER_ROUTE} 下；页面路由见 {@link Pages}
 */
public class AppRoutes implements IRouteGroup {

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        provider(atlas, IAccountService.class, AccountServiceImpl.class);
        provider(atlas, IMainService.class, MainServiceImpl.class);
        provider(atlas, IAgreementService.class, AgreementServiceImpl.class);
        provider(atlas, ICocosService.class, CocosServiceImpl.class);
    }

    /** 页面路由：分享页 */
    public static class Pages implements IRouteGroup {

        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/share/ShareActivity", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class,
                    "/share/ShareActivity", "share", null, -1, Integer.MIN_VALUE));
        }
    }

    private static <T extends IProvider> void provider(Map<String, RouteMeta> atlas, Class<T> type,
                                                       Class<? extends T> implementation) {
        String path = RouterManager.PROVIDER_ROUTE + type.getName();
        atlas.put(path, RouteMeta.build(RouteType.PROVIDER, implementation, path, "provider", null, -1,
                Integer.MIN_VALUE));
    }
}
