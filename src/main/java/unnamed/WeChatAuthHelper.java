/*
 * Wraps the UMeng social SDK for WeChat. loginWithWeChat requests the user's platform info and
 * copies eleven map entries into a RequestParams, while logoutWeChat deletes the stored WeChat
 * authorization. Both turn UMAuthListener's complete, error and cancel events into Callback2's
 * onResult, onError and onCancel, skipping them when the callback is null. onStart is ignored in
 * both.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatAuthHelper {
    public static void loginWithWeChat(final Activity activity, final Callback2 callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    RequestParams params = new RequestParams();
                    // map.get returns null for an absent key, so a missing field becomes a null
                    // entry in RequestParams instead of an error. The map itself is dereferenced
                    // without a check.
                    params.firstInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.secondInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.thirdInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.fourthInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.fifthInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.sixthInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.seventhInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.eighthInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.ninthInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.tenthInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    params.eleventhInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onResult(params);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message is built as a prefix, the SDK's int code, a separator, then the
                    // throwable's message, or empty text when there is no throwable. For code 2
                    // and message "x", it ends with "2", the separator, then "x".
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(i);
                    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    builder.append(throwable != null ? throwable.getMessage() : "");
                    callback.onError(builder.toString());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    public static void logoutWeChat(final Activity activity, final Callback2 callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Logout success passes null to onResult, so a Callback2 used here must accept
                // null params.
                if (callback != null) callback.onResult(null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // The SDK's code and throwable are dropped on logout errors, unlike the login
                // error path, which includes both in its message.
                if (callback != null)
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) callback.onCancel();
            }
        });
    }
}
