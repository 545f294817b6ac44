/*
 * Loads KsAdSDK ads either directly or after a server-side bidding round. In bidding mode,
 * loadAfterInit asks the SDK for a bid token built from createSceneBuilder and sends it through
 * KuaiShouBiddingClient. On a usable bid it rewrites the first AdBids entry, keeps its JSON form
 * in bidResponse and hands price and notice URLs to postBidResponse; createSceneBuilder then
 * attaches that JSON to later scenes. Failures are posted to the main thread, where onLoadFailed
 * moves to the next loader, records the failure and sends a loss notice. After the auction,
 * sendWinNoticeRequests and sendLossNoticeRequests fill macros in the stored notice URLs and fire
 * them through NetRequest, only logging the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseBiddingAdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract: the concrete ad format is left to subclasses, which get the protected helpers below
 * for scene building, SDK readiness checks and statistics.
 */
public abstract class KsBiddingAdLoader  extends BaseBiddingAdLoader {
    /**
     * Values substituted into the loss URL's source-type macro: FIRST when the winner's source
     * type equals one decoded name, SECOND for every other source type.
     */
    private static final int SOURCE_TYPE_FIRST = 1;
    private static final int SOURCE_TYPE_SECOND = 2;
    /**
     * JSON of the rewritten bid response. It stays null until a bid succeeds, and
     * createSceneBuilder attaches it only when it is non-empty.
     */
    protected String bidResponse;


    public KsBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String key) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,key);

    }

    @Override
    protected void loadAfterInit() {
        long now = System.currentTimeMillis();
        // Bidding mode goes through the token round trip, while the other mode calls loadAd
        // directly.
        if (isBiddingMode()) {
            String token = getBidToken();

            // With no token (no SDK load manager, or an empty token), the attempt ends with code
            // 504, reported on the main thread through postFailure.
            if (TextUtils.isEmpty(token)) {
                postFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeCost1 = System.currentTimeMillis() - now;
                if (timeCost1 > 1689759803187L) {
                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The callback runs asynchronously, so loadAfterInit returns before the bid outcome is
            // known.
            KuaiShouBiddingClient.getInstance().requestBidding(token, positionId, new ResponseCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp response1) {
                    long now = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse response = response1.getKsOriginResponse();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = response.getAdBidsList();
                    // Only the first bid is considered, and an empty list falls through to the
                    // failure report below.
                    if (!adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids adBids = adBidsList.get(0);
                        // String.valueOf of the numeric bid price always yields a non-empty
                        // string, so any first bid passes this check.
                        if (!TextUtils.isEmpty(String.valueOf(adBids.getBidEcpm()))) {
                            String winUrl = adBids.getWinNoticeUrl();
                            // From here on the ecpm field, not bidEcpm, is the price used. It
                            // fills the win URL macro, replaces bidEcpm in the rebuilt response,
                            // and becomes price once divided by 100.
                            long bidEcpm = adBids.getEcpm();
                            if (!TextUtils.isEmpty(winUrl)) {
                                // Fills a price macro in the win URL with ecpm ahead of time. An
                                // empty URL is left as it is.
                                winUrl = replaceMacro(winUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }

                            try {
                                // Protobuf messages are immutable, so the response is copied
                                // through toBuilder with its first AdBids entry replaced by one
                                // carrying the new bidEcpm and win URL. Any exception here skips
                                // to the failure report.
                                KuaiShouS2SBiddingBean.KsOriginResponse newResponse = response.toBuilder().setAdBids(0, response.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winUrl).build()).build();
                                // The JSON text is what createSceneBuilder later passes to
                                // setBidResponse for the actual ad request.
                                bidResponse = JsonFormat.printToString(newResponse);
                                // Divides ecpm by 100 for the base class price, for example 1234
                                // becomes 12.34.
                                Double price = adBids.getEcpm() / 100.0;
                                String winUrl1 = winUrl;
                                long now1 = System.currentTimeMillis();
                                // The loss URL is passed unfilled; its macros are filled only when
                                // sendLossNoticeRequests runs.
                                postBidResponse(bidResponse, price, winUrl1, adBids.getLossNoticeUrl());
                                long timeCost1 = System.currentTimeMillis() - now1;
                                if (timeCost1 > 1689759803188L) {
                                    System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                long timeCost = System.currentTimeMillis() - now;
                                if (timeCost > 1689759803187L) {
                                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // Returning here skips the failure report that follows.
                                return;
                            } catch (Exception e) {
                                // falls through to the failure report below
                            }
                        }
                    }
                    // The failure code defaults to 504 and is replaced by the server result
                    // whenever that is not 1. For example, result 40003 yields code "40003", while
                    // result 1 with no usable bid keeps 504.
                    String code = String.valueOf(504);
                    if (response.getResult() != 1) {
                        code = String.valueOf(response.getResult());
                    }
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The server error text is appended after a decoded prefix and separator only
                    // when it is present.
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        msg = msg + StringDecoder.decode(new byte[]{}, new byte[]{}) + response.getErrorMsg();
                    }
                    long now2 = System.currentTimeMillis();
                    postFailure(code, msg);
                    long timeCost2 = System.currentTimeMillis() - now2;
                    if (timeCost2 > 1689759803188L) {
                        System.out.println(timeCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long timeCost1 = System.currentTimeMillis() - now;
                    if (timeCost1 > 1689759803187L) {
                        System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    long now = System.currentTimeMillis();
                    long now1 = System.currentTimeMillis();
                    // Transport failures always report 504 together with the client's message.
                    postFailure(String.valueOf(504), errorMessage);
                    long timeCost3 = System.currentTimeMillis() - now1;
                    if (timeCost3 > 1689759803188L) {
                        System.out.println(timeCost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long timeCost = System.currentTimeMillis() - now;
                    if (timeCost > 1689759803187L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
           loadAd();
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803187L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the action only when the KsAdSDK load manager exists. Otherwise it moves to the next
     * loader and records a load failure, and the action never runs.
     */
    protected void runWhenSdkReady(Runnable runnable) {
        long now = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803187L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void sendWinNoticeRequests() {
        long now = System.currentTimeMillis();
        // Nothing is sent when no win URL was stored.
        if (winNoticeUrl != null) {
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());
            // Fills two macros: one with getEcpmByProperty and the other with the inherited
            // secondPrice.
            String url = replaceMacro(replaceMacro(winNoticeUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(getEcpmByProperty())), StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(secondPrice));
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // Responses and errors are only logged, and a failed notice is not retried.
            Response.Listener<String> listener = response -> onWinResponse(response);
            Response.ErrorListener errorListener = error -> onWinError(error);
            ((NetRequest) NetRequest.requestBuilder(AdConfig.getContext()).url(url).success(listener).fail(errorListener).build()).request();
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803187L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinResponse(String response) {
        long now = System.currentTimeMillis();
        LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onWinError(VolleyError volleyError) {
        long now = System.currentTimeMillis();
        LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void sendLossNoticeRequests() {
        long now = System.currentTimeMillis();
        // Without a loss URL, no notice goes out.
        if (lossNoticeUrl != null) {
            // winnerLoader has to be set before this runs, because its source type picks both the
            // source-type and the reason macro values.
            String codeName = winnerLoader.getSource().getSourceType();
            int sourceType;
            if (codeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sourceType = SOURCE_TYPE_FIRST;
            } else {
                sourceType = SOURCE_TYPE_SECOND;
            }
            // The reason keeps its default for FIRST. For SECOND it is chosen by matching the
            // winner's source type against three decoded names, with a fallback for any other
            // name.
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (sourceType == SOURCE_TYPE_SECOND) {
                if (codeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (codeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (codeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            // Fills three macros in order: the win price, the source type as 1 or 2, and the
            // reason.
            String url = replaceMacro(replaceMacro(replaceMacro(lossNoticeUrl, StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winPrice)), StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(sourceType)), StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            // Logs both the raw and the filled URL so the macro substitution can be checked.
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Response.Listener<String> listener = response -> onLossResponse(response);
            Response.ErrorListener errorListener = error -> onLossError(error);
            ((NetRequest) NetRequest.requestBuilder(AdConfig.getContext()).url(url).success(listener).fail(errorListener).build()).request();
        }

        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803187L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossResponse(String response) {
        long now = System.currentTimeMillis();
        LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLossError(VolleyError volleyError) {
        long now = System.currentTimeMillis();
        LogWrapper.logDebug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long now = System.currentTimeMillis();
        boolean ret = isBiddingMode();
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803187L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * Posting to the main thread makes onLoadFailed run there, whichever thread reported the
     * failure, for example the bidding callback.
     */
    private void postFailure(final String code, final String msg) {
        long now = System.currentTimeMillis();
        HandlerUtils.postToMainThread(() -> onLoadFailed(code, msg));
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onLoadFailed(String code, String msg) {
        long now = System.currentTimeMillis();
        // Once isTimeOut is set, a failure is ignored: no loadNext, no failure stat and no loss
        // notice.
        if (isTimeOut) {
            long timeCost1 = System.currentTimeMillis() - now;
            if (timeCost1 > 1689759803188L) {
                System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        // Sends a loss notice even for a failed load, using whatever lossNoticeUrl is set at that
        // moment.
        sendLossNoticeRequests();
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the scene used for both the bid token and the ad request. The position id is parsed
     * as a long, so a non-numeric positionId throws NumberFormatException. Reward callback user id
     * and extra data go in under two decoded keys.
     */
    protected KsScene.Builder createSceneBuilder() {
        long now = System.currentTimeMillis();
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        // Before a bid arrives bidResponse is null, so the token request gets a scene without it.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Returns null when the SDK has no load manager, which loadAfterInit treats the same as an
     * empty token.
     */
    private String getBidToken() {
        long now = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long timeCost2 = System.currentTimeMillis() - now;
            if (timeCost2 > 1689759803188L) {
                System.out.println(timeCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String bidInfo = KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidInfo;
    }

    @Override
    protected void setAdvertisersEvent() {
        long now = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            // The lookup or the cast can throw. Any throwable is logged and leaves adInfo null,
            // which skips the statistics update.
            adInfo = (AdInfo) getAdvertisersInformation();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogWrapper.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null && adInfo.adBaseInfo != null) {
            // App ads record name, developer and package. Other ads use productName as the app
            // name and leave developer and package unset.
            if (!TextUtils.isEmpty(adInfo.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            // The ad description is recorded in either case.
            mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Copies the value under a decoded key into the statistics as the placement request id, using
     * toString. A null map or a missing key leaves the id unchanged.
     */
    protected void setPlacementRequestIdFromMap(Map<String, Object> extraMap) {
        long now = System.currentTimeMillis();
        if(extraMap == null){
            long timeCost1 = System.currentTimeMillis() - now;
            if (timeCost1 > 1689759803188L) {
                System.out.println(timeCost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Object tmp = extraMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(tmp != null){
            mStatisticsAdBean.setPlacementRequestId(tmp.toString());
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1689759803188L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
