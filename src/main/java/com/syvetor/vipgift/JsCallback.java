/*
 * Turns the Intent that launched the app into an action string for later routing. parseIntent
 * takes the Intent's data URI text, or a string extra when there is no data, and hands it to
 * parseExtras. parseExtras reads JSON whose payload field itself holds JSON text, and fills a
 * NotificationExtraBean with its type and content. System-type messages go to the push service as
 * a side effect, and only custom-type messages yield their content as the result. The class is a
 * lazily created singleton, and describeType maps byte codes to fixed strings.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterManager;

public class JsCallback {
    private static JsCallback instance = null;

    // 私有构造函数,防止外部实例化
    private JsCallback() {
    }

    // 单例模式获取实例
    public static JsCallback getInstance() {
        // The outer test skips the lock once the instance exists. The inner test repeats it under
        // the class lock, so two threads that both pass the outer test still create only one
        // instance.
        if (instance == null) {
            synchronized (JsCallback.class) {
                if (instance == null) {
                    instance = new JsCallback();
                }
            }
        }
        return instance;
    }
    private static final String logTag = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyTitle = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyCount = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyChannel = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyExtra = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String keyPayload = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * The intent must be non-null because it is dereferenced at once. The method returns "" when
     * no parameter is found or the message is not custom-typed.
     */
    public String parseIntent(Intent intent) {
        String param = null;
        if (null != intent.getData()) {
            param = intent.getData().toString();
        }

        // The extra is only a fallback. A non-empty data URI takes precedence, and an empty URI
        // string is treated the same as a missing one.
        if (TextUtils.isEmpty(param) && intent.getExtras() != null) {
            param = intent.getExtras().getString(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        LogUtils.logDebug(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}) + param);
        String action = "";
        // Nothing is parsed for an empty or null parameter, so no bean is built.
        if (TextUtils.isEmpty(param)) {
            return action;
        }

        NotificationExtraBean extraBean = parseExtras(param);
        // Handling a system message does not end the method. The return value still depends only
        // on isCustomType.
        if (extraBean.isSystemType()) {
            RouterManager.getInstance().getPushService().handleSystemMessage(extraBean.getContent());
        }

        if (extraBean.isCustomType()) {
            return extraBean.getContent();
        }
        return action;
    }

    /**
     * The parse happens in two stages: the outer object's payload field is read as a string and
     * parsed again as JSON to get type and content. A missing payload gives "" from optString, and
     * new JSONObject("") then throws, which lands in the catch.
     */
    private NotificationExtraBean parseExtras(String extras) {
        NotificationExtraBean extraBean =  new NotificationExtraBean();
        try {
            JSONObject obj = new JSONObject(extras);
            obj.optString(keyTitle);
            obj.optInt(keyCount);
            obj.optString(keyChannel);
            obj.optString(keyExtra);
            extras = obj.optString(keyPayload);

             obj = new JSONObject(extras);
             String type = obj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));
             String content = obj.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

            extraBean.setType(type);
            extraBean.setContent(content);

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.e(logTag, StringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        return extraBean;
    }

    /**
     * Codes 0 to 6 and 8 each get their own string. The code 7 and every other byte fall to the
     * default string.
     */
    private String describeType(byte type) {
        String ret;
        switch (type) {
            case 0:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 1:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 2:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 3:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 4:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 5:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 6:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            case 8:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
            default:
                ret = StringFog.decrypt(new byte[]{}, new byte[]{});
                break;
        }
        return ret;
    }

}
