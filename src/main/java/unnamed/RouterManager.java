package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppRouterTarget;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

public class RouterManager {

    private static volatile RouterManager instance;
    private HashMap<String, IProvider> providers = new HashMap<>();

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
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAppService getAppService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IPushService getPushService() {
        IPushService pushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            };
        }
        return pushService;
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAccountService getConfig() {
        return getAccountService();
    }

    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }
        T t = null;
        try {
            t = (T) ARouter.getInstance().build(path).navigation();
            providers.put(path, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public AppRouterTarget appHolder;

    public AppRouterTarget getAppHolder() {
        return appHolder;
    }

    public void setAppHolder(AppRouterTarget appHolder) {
        this.appHolder = appHolder;
    }
}
