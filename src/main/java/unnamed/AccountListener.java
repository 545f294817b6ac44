/*
 * Result callback of a login that requests user info: success with the info, or an error message.
 */
package unnamed;

/**
 * 登录（请求用户信息）的结果
 */
public interface AccountListener {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginError(String message);
}
