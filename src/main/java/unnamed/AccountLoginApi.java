/*
 * WeChat login entry that takes a source tag and reports progress through LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/**
 * 带开始/失败回调的微信登录
 */
public interface AccountLoginApi {

    void loginWeChatWithCallback(String source, Context context, LoginCallback loginCallback);
}
