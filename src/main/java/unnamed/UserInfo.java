/*
 * Public-field bean holding the user's id and token, with no validation or defaults.
 */
package unnamed;

/**
 * 用户信息：服务端下发，以 JSON 存在用户 Prefs
 */
public class UserInfo {

    public String userId;
    public String token;
}
