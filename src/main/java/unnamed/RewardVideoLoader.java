/*
 * Loads a reward-video ad for the source returned by getSource() and drives an optional
 * server-to-server (S2S) bid before loading. The S2S path runs only when the inherited property is
 * 5 and the configured bidding mode is 1: an SDK buyer id is fetched, a bid is requested, and the
 * first bid is handed to onS2sBidResult; otherwise the loader moves on with loadNext. Bid and
 * report callbacks are posted to the main thread and dropped once isTimeOut is set. The
 * bid-request and report URLs have placeholder tokens substituted and are sent as requests whose
 * outcome is only logged. Subclasses build ads with createRewardVideoAd and provide reportWin and
 * reportLoss for client-side bidding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeHelper;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.syvetor.base.utils.Md5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通激励视频加载器基类
 */
public abstract class RewardVideoLoader extends BaseAdLoader {

    /**
     * URL placeholders: requestBidding and sendReportRequest replace PLACEHOLDER_INDEX with a
     * price, and sendReportRequest also replaces PLACEHOLDER_TOKEN with a token and
     * PLACEHOLDER_COUNT with a status code.
     */
    private static final String PLACEHOLDER_INDEX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PLACEHOLDER_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PLACEHOLDER_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read from LoaderConfig once per instance; the value 1 selects S2S bidding in
     * isBiddingModeS2s, loadAfterInit, updateEcpmPrice, requestBidding and sendReportRequest.
     */
    protected final int biddingMode = LoaderConfig.getInstance().getBiddingMode();

    public interface Constants{
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int FIVE = 5;
        int MINUS_ONE = -1;
    }

    /**
     * Resolved in the constructor and may stay null; isSupportCache depends on it.
     */
    protected Activity activity;

    public RewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParseAdsourceId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sdkParseAdsourceId);
        activity = ActivityUtils.getActivityByContext(context);
        // When the context does not resolve to an Activity, the current top activity is used
        // instead, so caching can still be offered.
        if(activity == null){
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return this.biddingMode == 1;
    }

    @Override
    protected void loadAfterInit() {
        // S2S bidding needs both conditions; any other combination skips bidding and loads
        // directly in the else branch.
        if(property == 5 && biddingMode == 1) {
            String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<>());
            // Without a buyer id no bid can be requested, so a failure statistic is recorded and
            // the next loader is tried; the return keeps the bid request from being sent.
            if (TextUtils.isEmpty(buyerId)) {//如果生成buyerid失败
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                return;
            }
            // 请求竞价结果
            BiddingRequester.getInstance().requestBid(getGdtAppId(), positionId, buyerId, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The cast assumes the requester delivers a GDTS2SBiddingBean.Resp on success.
                    GDTS2SBiddingBean.Resp resp = (GDTS2SBiddingBean.Resp) o;
                    handleBidResponse(resp);
                }

                public void handleBidResponse(GDTS2SBiddingBean.Resp resp) {
                    HandlerUtils.postToMainThread(() -> processBid(resp));
                }

                private void processBid(GDTS2SBiddingBean.Resp resp) {
                    // A response that arrives after the timeout is discarded, so it cannot start a
                    // load or record statistics after the loader has already given up.
                    if (isTimeOut) {
                        return; // 已经超时
                    }
                    String token = resp.getToken();
                    List<GDTS2SBiddingBean.SeatBid> adSeatList = resp.getSeatbidList();

                    // b records whether a bid was passed on; only the first bid of the first seat
                    // is considered, and empty lists leave b false.
                    boolean b = false;
                    if (!adSeatList.isEmpty()) {
                        GDTS2SBiddingBean.SeatBid adSeat = adSeatList.get(0);
                        List<GDTS2SBiddingBean.Bid> adBidList = adSeat.getBidList();
                        if (!adBidList.isEmpty()) {
                            GDTS2SBiddingBean.Bid adBidItem = adBidList.get(0);
                            String num1 = String.valueOf(adBidItem.getPrice());
                            if (num1 != null) {
                                try {
                                    // The price is divided by 100 before being passed on, e.g.
                                    // getPrice() of 1250 gives 12.5.
                                    Double price = adBidItem.getPrice() / 100.0;
                                    // Any exception thrown here leaves b false, so the response is
                                    // handled as a no-bid below.
                                    RewardVideoLoader.this.onS2sBidResult(token, price, adBidItem.getNurl(), adBidItem.getLurl());
                                    b = true;
                                } catch (Exception ignore) {
                                }
                            }
                        }
                    }

                    if (!b) {
                        // The reason defaults to 504; a non-empty nbr in the response replaces it,
                        // and when nbr equals one of the listed codes, a matching text is appended
                        // to msg, while an unmatched code keeps the base message.
                        String nbr = String.valueOf(504);
                        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (!TextUtils.isEmpty(resp.getNbr())) {
                            nbr = resp.getNbr();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(nbr)) {
                                msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        }
                        postNoBid(nbr, msg);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A transport failure is treated as a no-bid with code 504 and the error text
                    // as message.
                    postNoBid(String.valueOf(504), error);
                }


                private void postNoBid(String no, String msg) {
                    // Posted to the main thread like the success path, so both outcomes are
                    // handled on the same thread and checked against isTimeOut there.
                    HandlerUtils.postToMainThread(() -> handleNoBid(no, msg));
                }

                private void handleNoBid(String nbr, String error) {
                    if (isTimeOut) {
                        return; // 已经超时
                    }
                    // The next loader is started first; the report then goes out with an empty
                    // token, price 0 (which becomes an empty price in the URL) and status 4.
                    loadNext();
                    loadFailStat(nbr + StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    sendReportRequest("", 0, 4);
                }
            });
        } else {
            // Clears any S2S bid state before a plain load, so a price from an earlier bid is not
            // carried into this one.
            s2sBidPrice = null;
            s2sBidInfo = null;
            startLoad();
        }
    }

    //同步缓存广告价格
    protected void updateEcpmPrice(int myPrice, String adPrice){
        // With property 5, S2S mode reuses the already-scaled bid price, while other modes scale
        // myPrice by 100 unless it is the -1 sentinel, e.g. 800 gives 8.0. Other properties parse
        // adPrice, and a null or non-numeric value throws inside the try, leaving the price
        // unchanged.
        if(property == 5) {
            if (biddingMode == 1){
                if (s2sBidPrice != null) {
                    setCurADSourceEcpmPrice(s2sBidPrice);
                }
            } else if (myPrice != -1) {
                setCurADSourceEcpmPrice(myPrice / 100.0);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(adPrice));
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    public String getGdtAppId() {
        // The cast assumes the source is a GDTSource; any other source type throws
        // ClassCastException.
        return ((GDTSource) getSource()).getAppId();
    }

    @Override
    public boolean isSupportCache() {
        // Caching is offered only when the constructor resolved an activity.
        return activity == null ? false : true;
    }

    @Override
    protected g wrapperRender(g adViewStyle) {
        return new AdViewContainerWrapper(adViewStyle);
    }

    protected  RewardVideoAD createRewardVideoAd(Context activity , String pid , RewardVideoADListener adListener , String userid){
        Boolean volumeOn;
        // mutedConfig 0 means no preference (null picks the constructors without a volume flag), 1
        // means volume off, and any other nonzero value means volume on.
        if (mutedConfig != 0) {
            volumeOn = mutedConfig != 1;
        } else {
            volumeOn = null;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(userid)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(activity, pid, adListener);
            } else {
                rewardVideoAD = new RewardVideoAD(activity, pid, adListener, volumeOn);
            }
        } else {
            if (volumeOn == null) {
                // The constructor taking a user id also needs a volume flag, so true is used when
                // there is no preference.
                rewardVideoAD = new RewardVideoAD(activity, pid, adListener, true, userid);
            } else {
                rewardVideoAD = new RewardVideoAD(activity, pid, adListener, volumeOn, userid);
            }
        }
        // Server-side verification options are attached to each ad built here, with the user id
        // and custom data coming from makeRewardCallbackUserid and makeRewardCallbackExtraData.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build());
        return rewardVideoAD;
    }

    /***
     * 记录请求ID
     * @param extras
     */
    protected void fillPlacementRequestId(Map<String, Object> extras){
        // Null extras or a non-String value leave the placement request id unchanged.
        if(extras != null) {
            Object platformId = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (platformId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) platformId);
            }
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        // jsonObject stays null unless the advertiser information is a non-null JSONObject; a
        // value of another type throws ClassCastException, which the catch handles.
        org.json.JSONObject jsonObject = null;

        try {
            JSONObject source = (JSONObject) getAdvertisersInformation();
            if(source != null) {
                jsonObject = new org.json.JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The nested field is parsed as JSON from its string form; if it is not valid
                // JSON, the exception skips the last two keys, but the finally block still copies
                // the three fields already put.
                JSONObject caps = new JSONObject(source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        caps.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        caps.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }catch (Throwable e){
            e.printStackTrace();
            LogWrapper.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            if (jsonObject != null) {
                // Runs in finally so that partial data gathered before an exception is still
                // copied into the statistics bean; missing keys become null.
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        super.biddingECPMWin(adLoader);
        // 竞胜了，上报竞胜结果
        if(isBiddingMode() && !isBiddingModeS2s()) {
            reportWin();
        }
    }

    @Override
    protected  void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // 竞败了，上报竞败结果
        if(isBiddingMode() && !isBiddingModeS2s()) {
            // The request id depends on the winning loader's source type and is passed to
            // reportLoss together with resultEcpm.
            String requestId = StringDecoder.decode(new byte[]{}, new byte[]{});
            if(adLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                requestId = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            reportLoss(requestId, resultEcpm);
        }
    }
    protected abstract void reportLoss(String token, int lossValue);

    protected abstract void reportWin();

    // S2S 请求竞价地址
    @Override
    protected void requestBidding() {
        // Runs only in S2S mode with a configured URL; requestEcpm 0 becomes an empty string. The
        // field itself is overwritten, so once the placeholder has been replaced, later calls
        // leave the URL unchanged.
        if(biddingRequestUrl != null && property == 5 && biddingMode == 1) {
            biddingRequestUrl = biddingRequestUrl.replace(PLACEHOLDER_INDEX, requestEcpm == 0 ? "" : String.valueOf(requestEcpm));

            RewardVideoLoader self = this;
            ((NetRequest) NetRequest.builder(AdConfig.getContext()).url(biddingRequestUrl)
                    .success((Response.Listener<String>) response -> self.logBidResponse(response))
                    .fail((Response.ErrorListener) error -> self.logBidError(error))
                    .build())
                    .request();
        }
    }

    private void logBidResponse(String response) {
        LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    private void logBidError(VolleyError error) {
        LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // S2S 上报竞价结果
    @Override
    protected void reportBiddingResult() {
        // The token is the MD5 of the winning loader's source type; status 1 marks a bidding
        // result, compared with status 4 for the no-bid path.
        String token = Md5Utils.md5(biddingLoader.getSource().getSourceType());
        sendReportRequest(token, resultEcpm, 1);
    }

    // S2S 发送上报请求
    protected void sendReportRequest(String token, int ecpmResult, int status) {
        // Same guards as requestBidding; the three placeholders are replaced in order, e.g.
        // ecpmResult 0, token "" and status 4 give an empty price, an empty token and "4". The
        // field is overwritten, so later reports reuse the substituted URL.
        if(reportUrl != null && property == 5 && biddingMode == 1) {
            reportUrl = reportUrl.replace(PLACEHOLDER_INDEX, ecpmResult == 0 ? "" : String.valueOf(ecpmResult))
                    .replace(PLACEHOLDER_TOKEN, token)
                    .replace(PLACEHOLDER_COUNT, String.valueOf(status));
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reportUrl);

            RewardVideoLoader self = this;
            ((NetRequest) NetRequest.builder(AdConfig.getContext()).url(reportUrl)
                    .success((Response.Listener<String>) response -> self.logReportResponse(response))
                    .fail((Response.ErrorListener) error -> self.logReportError(error))
                    .build())
                    .request();
        }
    }

    private void logReportResponse(String reportResult) {
        LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void logReportError(VolleyError error) {
        LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    protected void notifyShowFailed(int code, String msg) {
        // Nothing happens without a listener; an IAdListener2 receives the code and message
        // wrapped in ErrorInfo, while a plain IAdListener gets the no-argument callback, which
        // carries neither value.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
