/*
 * Builds a protobuf bid request from app, screen, network and device data and posts it, then
 * delivers the parsed Resp or the error message to a ResponseCallback. requestBid assembles the
 * nested messages bottom-up: Video goes into Imp, and Geo and DeviceExt go into Device. It then
 * combines these with Ext and App in a Req, which ProtoRequest sends to a URL from
 * NetRequestUtils. Volley listeners route the outcome to onBidSuccess, which logs the response as
 * JSON before passing it on, or to onBidError. A single shared instance, built on the context held
 * by AdConfig, is created lazily through a holder class.
 */
package unnamed;

import static com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_2G;
import static com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_3G;
import static com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_4G;
import static com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_ETHERNET;
import static com.blankj.utilcode.util.NetworkUtils.NetworkType.NETWORK_WIFI;
import static com.telmeno.core.base.utils.StringUtils.safeString;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.NetworkUtils.NetworkType;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequestUtils;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.App;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Device;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.DeviceExt;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Ext;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Geo;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Imp;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Req;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Resp;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean.Video;

/**
 * 负责GDT的客户端竞价
 */
public final class BiddingRequester extends BaseNetController {
    /**
     * Private so that instances come only from InstanceHolder; the base class receives the context
     * held by AdConfig.
     */
    private BiddingRequester() {
        super(AdConfig.getContext());
    }

    /**
     * Starts the request and returns at once; the callback runs later from a Volley listener.
     * Every caller-supplied id passes through safeString before it goes into the message.
     */
    public final void requestBid(String gdtAppId,
                           String gdtPositionId,
                           String gdtBuyerId,
                           ResponseCallback<Resp> callback) {
        long startTime = System.currentTimeMillis();
        final int connection;
        // Maps the network type to an integer code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Any
        // other type gives 0.
        final NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NETWORK_ETHERNET) {
            connection = 1;
        } else if (networkType == NETWORK_WIFI) {
            connection = 2;
        } else if (networkType == NETWORK_2G) {
            connection = 4;
        } else if (networkType == NETWORK_3G) {
            connection = 5;
        } else if (networkType == NETWORK_4G) {
            connection = 6;
        } else {
            connection = 0;
        }

        final Ext ext = Ext.newBuilder().setBuyerId(safeString(gdtBuyerId)).build();
        final App app = App.newBuilder().setId(safeString(gdtAppId)).setBundle(safeString(AppUtils.getAppPackageName())).setName(safeString(AppUtils.getAppName())).build();
        // The impression's video size is read from the app screen dimensions at call time.
        final Video video = Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build();
        // Only tagid and video come from the inputs; the floor currency is a value from
        // StringDecoder.decrypt.
        final Imp imp = Imp.newBuilder().setBidfloorcur(StringDecoder.decrypt(new byte[]{}, new byte[]{})).setTagid(safeString(gdtPositionId)).setVideo(video)
                .build();
        // The device identifiers sit in DeviceExt: the OAID held by AdConfig and the Android ID
        // read through NetRequestUtils.
        final DeviceExt deviceExt = DeviceExt.newBuilder().setOaid(safeString(AdConfig.getOaId()))
                .setAndroidId(safeString(NetRequestUtils.getAndroidId(AdConfig.getContext())))
                .build();
        final Geo geo = Geo.newBuilder()
                .setCountry(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .build();
        // ifa is filled from DeviceInfo.getImei, and make, model and osv come from
        // android.os.Build. os, devicetype, language and the Geo country are values from
        // StringDecoder.decrypt.
        final Device device = Device.newBuilder()
                .setUa(safeString(DeviceInfo.getWebUserAgent())) // ua
                .setH(ScreenUtils.getScreenHeight())// h
                .setW(ScreenUtils.getAppScreenWidth()) // w
                .setConnectiontype(connection)
                .setIfa(safeString(DeviceInfo.getImei(AdConfig.getContext()))) // ifa
                .setMake(safeString(Build.MANUFACTURER))// make
                .setModel(safeString(Build.MODEL)).setOsv(safeString(Build.VERSION.RELEASE)) // osv
                .setOs(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                .setGeo(geo)
                .setExt(deviceExt)
                .build();
        // Req carries exactly one impression via addImp. It is sent with method 1 (POST in Volley)
        // to a URL joined from the host and two StringDecoder values, and the reply is parsed
        // against Resp's default instance.
        final Req gdtBiddingReq = Req.newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();

        ((ProtoRequest) ProtoRequest.builder(context, Resp.getDefaultInstance())
                .setRequestMessage(gdtBiddingReq)
                .setUrl(NetRequestUtils.getUrl(NetRequestUtils.getHost(),
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                        StringDecoder.decrypt(new byte[]{}, new byte[]{})))
                .setMethod(1)
                .setSuccessListener((Response.Listener<Resp>) resp -> onBidSuccess(callback, resp))
                .setErrorListener((Response.ErrorListener) error -> onBidError(callback, error))
                .build()).send();

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805158l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the VolleyError's message reaches the callback, so the status code and any response
     * body are not forwarded. The message may be null for errors built without one.
     */
    private static void onBidError(ResponseCallback callback, final VolleyError error) {
        long startTime = System.currentTimeMillis();
        callback.onFail(error.getMessage());
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805158l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The full response is rendered to JSON by JsonFormat and logged before onSuccess runs, so the
     * log entry exists even if the callback throws.
     */
    private static void onBidSuccess(ResponseCallback callback, final Resp resp) {
        long startTime = System.currentTimeMillis();
        AdLogger.logInfo(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                StringDecoder.decrypt(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        callback.onSuccess(resp);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805158l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; requestBid builds its full URL itself through NetRequestUtils.getUrl.
     */
    @Override protected String getPath() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805158l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which the JVM does
     * once and thread-safely on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final BiddingRequester INSTANCE = new BiddingRequester();
    }

    /**
     * Every call returns the same instance.
     */
    public static BiddingRequester getInstance() {
        long startTime = System.currentTimeMillis();
        final BiddingRequester instance1 = InstanceHolder.INSTANCE;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805158l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return instance1;
    }
}
