/*
 * Reporter that does not wait for a result. reportScene builds a JSON body from the token and its
 * source code and sends one POST to PATH on the SDK host.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把取得的设备风险标识及其来源报给 SDK 服务器（POST {@value #PATH}），结果不回传
 */
public class SceneAdRequest2 extends BaseNetController {

    public static final String PATH = "/api/device/riskToken";

    public SceneAdRequest2(Context context) {
        super(context);
    }

    public void reportScene(String token, int source) {
        JSONObject body = new JSONObject();
        // If a put fails, the stack trace is printed and the request still goes out with whatever
        // fields were added.
        try {
            body.put("token", token);
            body.put("source", source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No listener is attached, so neither success nor failure reaches the caller.
        newRequestBuilder().url(buildRequestUrl(PATH)).method(Request.Method.POST).json(body).build().request();
    }
}
