/*
 * Finds feature services that are registered with ARouter as providers. Each typed getter builds
 * the path PROVIDER_ROUTE plus the interface's class name and passes it to getProvider.
 * getProvider caches whatever ARouter returns in the providers map, so a path is navigated at most
 * once unless navigation throws. getPushService returns a logging implementation when no push
 * provider exists. The instance also holds an AppRouterTarget that callers set and read.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.agreement.IAgreementService;
import com.syvetor.business.router.app.AppRouterTarget;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class RouterManager {

    /**
     * The double-checked locking in getInstance needs volatile, so that a thread seeing a non-null
     * reference also sees a fully constructed object.
     */
    private static volatile RouterManager instance;
    /** 服务的路由路径前缀：路径为它加接口类名 */
    public static final String PROVIDER_ROUTE = "/provider/";
    /**
     * Keyed by route path. A value may be null when ARouter found nothing for that path.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    /**
     * The unlocked check skips synchronisation once the instance exists. The locked check stops
     * two threads that both saw null from each creating one.
     */
    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        return getProvider(IAccountService.class);
    }

    public IAppService getAppService() {
        return getProvider(IAppService.class);
    }

    public IPushService getPushService() {
        // With no registered provider, a new logging object is made on each call and not cached.
        // Its String getters return empty strings, not null.
        IPushService pushService = getProvider(IPushService.class);
        if (pushService == null) {
            // Fallback that only logs when no push module is registered
            pushService = new IPushService() {
                @Override
                public void refresh() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInitApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void disable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void enable() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int notifyId, PendingIntent pendingIntent, String title, String content, String ticker, String channel, int iconRes, String groupKey, String tag) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getClientId() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void setAlias(String alias) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handleSystemMessage(String content) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushInfo() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        return getProvider(IMainService.class);
    }

    /**
     * getConfig and getUserService are aliases; both return the account service.
     */
    public IAccountService getConfig() {
        return getAccountService();
    }

    public IAccountService getUserService() {
        return getAccountService();
    }

    public IAgreementService getAgreementService() {
        return getProvider(IAgreementService.class);
    }

    public ICocosService getCocosService() {
        return getProvider(ICocosService.class);
    }

    /** 按接口找应用注册的服务（路由路径见 {@link #PROVIDER_ROUTE}） */
    public <T extends IProvider> T getProvider(Class<T> type) {
        // For example, IAccountService gives
        // /provider/com.syvetor.business.router.account.IAccountService, because getName returns
        // the fully qualified name.
        return getProvider(PROVIDER_ROUTE + type.getName());
    }

    public <T extends IProvider> T getProvider(String path) {
        // A null or empty path returns null without touching ARouter or the cache.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // containsKey is used instead of a null check on get, so a cached null also counts as a
        // hit and ARouter is not asked again.
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }
        T t = null;
        try {
            // The cast is unchecked, so a provider of another type fails with ClassCastException
            // at the caller's assignment. If navigation throws, nothing is stored and the next
            // call tries again.
            t = (T) ARouter.getInstance().build(path).navigation();
            providers.put(path, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Null until it is assigned, either through setAppHolder or directly, since the field is
     * public.
     */
    public AppRouterTarget appHolder;

    public AppRouterTarget getAppHolder() {
        return appHolder;
    }

    public void setAppHolder(AppRouterTarget appHolder) {
        this.appHolder = appHolder;
    }
}
