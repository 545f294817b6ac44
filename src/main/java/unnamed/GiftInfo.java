/*
 * A plain mutable holder with public string fields and no validation.
 */
package unnamed;

/**
 * 用户资料（带设备信息请求的返回）
 */
public class GiftInfo {

    public String userId;
    public String nickname;
    public String phone;
    public String avatarUrl;
    public String vipLevel;
    public String cachedToken;
    public String installId;
}
