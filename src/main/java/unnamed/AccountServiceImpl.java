package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayLoginCallback;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class AccountServiceImpl implements IAccountService {

    private Context appContext;
    private String cachedToken;

    public AccountServiceImpl() {
    }

    @Override
    public void init(Context application) {
        appContext = application.getApplicationContext();
    }

    @Override
    public String getUserId() {
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = SpHelper.getUserPrefs(appContext)
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void bindPhone(String channel) {
        UserSessionManager.getInstance().updateChannel(channel);
    }

    @Override
    public void login(Context context, Callback2 callback) {
        UserSessionManager.getInstance().loginWeChat(context, callback);
    }

    @Override
    public void loginByAlipay(Context context, AlipayLoginCallback callback) {
        UserSessionManager.getInstance().loginAlipay(context, callback);
    }

    @Override
    public String getToken() {
        AccountData userInfo = UserSessionManager.getInstance().getUserInfo();
        if (userInfo == null || userInfo.token == null) {
            return null;
        }
        return userInfo.token;
    }

    @Override
    public void logout() {
        addLoginListener((AccountListener) null);
    }

    @Override
    public void addLoginListener(AccountListener login) {
        UserSessionManager.getInstance().requestUserInfo(login);
    }

    @Override
    public AccountData getUserInfo() {
        return UserSessionManager.getInstance().getUserInfo();
    }
}
