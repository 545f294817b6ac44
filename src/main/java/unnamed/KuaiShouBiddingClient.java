/*
 * Requests a server-to-server bid for one ad position. requestBidding builds a protobuf request
 * carrying the SDK token and the numeric position id, then posts it to a fixed URL on the
 * configured host. It reports either the parsed protobuf response or the error message through the
 * supplied callback. A single lazily created instance is built on the shared network base client,
 * and that same host also serves as its base URL.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

public class KuaiShouBiddingClient extends BaseNetClient {

    private static class SingletonHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }

    /**
     * Same holder pattern as in EventReportClient: the instance is created once, on the first
     * call.
     */
    public static KuaiShouBiddingClient getInstance() {
		long _st = System.currentTimeMillis();
		KuaiShouBiddingClient __result = SingletonHolder.INSTANCE;
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return __result;
    }

    protected KuaiShouBiddingClient() {
        super(AdConfig.getContext());
    }

    /**
     * posId must be a decimal long; otherwise Long.parseLong throws NumberFormatException before
     * any request is sent, and the callback is never called. The token goes through safeString
     * before the protobuf setter, which rejects null.
     */
    public final void requestBidding(String accessToken, String posId, final ResponseCallback<KuaiShouS2SBiddingBean.Resp> responseCallback) {
		long _st = System.currentTimeMillis();
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringUtils.safeString(accessToken))
                .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build();
        // The default Resp instance tells the request which message type to parse the response
        // body into, and method 1 makes it a POST.
        ProtoRequest protoRequest = (ProtoRequest) ProtoRequest.builder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(req)
                .setUrl(NetConfig.buildUrl(NetConfig.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<KuaiShouS2SBiddingBean.Resp>) val -> notifyBiddingSuccess(responseCallback, val))
                .setErrorListener(val -> notifyBiddingError(responseCallback, val))
                .build();
        protoRequest.enqueue();
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Logs the whole response rendered as JSON text, then hands it to the callback.
     */
    private static void notifyBiddingSuccess(ResponseCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
		long _st = System.currentTimeMillis();
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private static void notifyBiddingError(ResponseCallback callback, VolleyError volleyError) {
		long _st = System.currentTimeMillis();
        // Only the error's message reaches the callback, and it may be null.
        callback.onFailure(volleyError.getMessage());
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }


    @Override
    protected String getRequestPath() {
		long _st = System.currentTimeMillis();
		String __result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return __result;
    }

    /**
     * Makes the base URL the same host that requestBidding uses to build its bidding URL.
     */
    @Override
    protected String getBaseUrl() {
		long _st = System.currentTimeMillis();
		String __result = NetConfig.getHost();
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return __result;
    }
}
