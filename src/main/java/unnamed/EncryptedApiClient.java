/*
 * Wraps the coin endpoints of BaseNetController. Each public method builds a JSON body, picks a
 * sub-path and passes both, with the listeners, to the inherited post.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币接口：请求体附上公共参数（phead）POST 到 SDK 服务器的金币服务
 */
public class EncryptedApiClient extends BaseNetController {

    public EncryptedApiClient(Context context) {
        super(context);
    }

    @Override
    protected String getPath() {
        return "/api/coin";
    }

    /** 金币配置列表 */
    public void fetchDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The list request sends an empty object as its body.
        post("/config/list", new JSONObject(), listener, errorListener);
    }

    /** 一个金币配置 */
    public void postKeyed(String configId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/config", params("configId", configId), listener, errorListener);
    }

    /** 加减金币 */
    public void postEncrypted(String configId, int position, Double secretKey,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends the same body as postEncryptedBrief; only the sub-path differs.
        post("/operate", operateParams(configId, position, secretKey), listener, errorListener);
    }

    /** 加减金币，附上广告的统计数据 */
    public void postDetailed(String configId, int position, Double secretKey, String adId, double revenue,
                             String adSource, String adPosType, String adCodeId, String adName,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Starts from the shared operate body and appends the ad statistics to it.
        JSONObject body = operateParams(configId, position, secretKey);
        try {
            // The puts are chained, so if one throws the later ones never run. For example, a NaN
            // revenue is rejected by org.json, the remaining ad fields go missing, and the request
            // is still sent.
            body.put("adId", adId).put("revenue", revenue).put("adSource", adSource)
                    .put("adPosType", adPosType).put("adCodeId", adCodeId).put("adName", adName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("/operate", body, listener, errorListener);
    }

    /** 加减金币（第二版接口） */
    public void postEncryptedBrief(String configId, int position, Double secretKey,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/operate/v2", operateParams(configId, position, secretKey), listener, errorListener);
    }

    /** 用户信息 */
    public void postWithCount(String configId, int count,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = params("configId", configId);
        try {
            body.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("/user/info", body, listener, errorListener);
    }

    /** 用户金币余额 */
    public void fetchUserCoinInfo(String configId,
                                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sends the same one-field body as postKeyed; only the sub-path differs.
        post("/user/coin", params("configId", configId), listener, errorListener);
    }

    /** 金币明细 */
    public void postCompact(String configId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post("/list", params("configId", configId), listener, errorListener);
    }

    /**
     * Shared body for the operate calls, holding configId, position and secretKey.
     */
    private JSONObject operateParams(String configId, int position, Double secretKey) {
        JSONObject body = params("configId", configId);
        try {
            // A null secretKey is put as an Object, and org.json treats that as a removal, so the
            // key is simply absent. A JSONException is only logged, and the partial body is still
            // returned.
            body.put("position", position).put("secretKey", secretKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
