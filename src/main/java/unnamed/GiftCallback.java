/*
 * Receives either the parsed GiftInfo or an error message for one request.
 */
package unnamed;

/**
 * 用户资料请求的结果
 */
public interface GiftCallback {

    void onSuccess(GiftInfo giftInfo);

    void onError(String message);
}
