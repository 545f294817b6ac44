/*
 * The request runs on the TaskExecutor thread, so the caller returns at once and hears the outcome
 * only through the callback. Failures come back as message text rather than thrown exceptions.
 */
package unnamed;

import com.telmeno.core.adcore.core.SdkServer;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import org.json.JSONObject;

/**
 * 穿山甲服务端竞价：把 SDK 的竞价 token 交给 SDK 服务器（POST {@value #PATH}），服务器回复竞价结果
 * {"code":200,"data":{"adm","price","statusCode","desc","winNoticeUrls":[..],"lossNoticeUrls":[..]}}。
 * 结果在后台线程回调（调用方自己切回主线程）。
 */
public class BiddingClient {

    public static final String PATH = "/api/ad/bidding/csj";
    private static final BiddingClient INSTANCE = new BiddingClient();

    public static BiddingClient getInstance() {
        return INSTANCE;
    }

    public void requestBidding(String bidToken, String sceneAdId, String positionId, ResponseCallback callback) {
        TaskExecutor.execute(() -> {
            try {
                JSONObject body = new JSONObject();
                body.put("token", bidToken);
                // The scene ad id goes under the key positionId, and the positionId argument goes
                // under placementId.
                body.put("positionId", sceneAdId);
                body.put("placementId", positionId);
                JSONObject reply = SdkServer.post(PATH, body);
                JSONObject data = reply.optJSONObject("data");
                // A reply counts as a bid only when it has code 200 and a data object; for
                // example, code 200 without data still goes to onFailure with the reply's msg.
                if (reply.optInt("code") != 200 || data == null) {
                    callback.onFailure("bidding refused: " + reply.optString("msg"));
                } else {
                    callback.onSuccess(CSJS2SBiddingBean.Resp.fromJson(data));
                }
            } catch (Exception e) {
                callback.onFailure("bidding request failed: " + e);
            }
        });
    }
}
