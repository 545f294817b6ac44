/*
 * Eager singleton whose only job is to broadcast a new AccountStateEvent on the default EventBus.
 */
package unnamed;

import com.syvetor.business.router.account.AccountStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录状态：有变化时通知订阅的页面
 */
public class LoginStateManager {

    private static final LoginStateManager INSTANCE = new LoginStateManager();

    public static LoginStateManager getInstance() {
        return INSTANCE;
    }

    private LoginStateManager() {
    }

    public void refreshState() {
        // Every call posts, whether or not anything changed, and all subscribers on the default
        // bus receive it.
        EventBus.getDefault().post(new AccountStateEvent());
    }
}
