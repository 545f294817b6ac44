/*
 * Login and logout both report through the same Callback2 type.
 */
package unnamed;

import android.content.Context;

/**
 * 微信登录与解除授权
 */
public interface WeChatLoginApi {

    void loginWeChat(Context context, Callback2 callback);

    void logoutWeChat(Context context, Callback2 callback);
}
