/*
 * A bidding-mode ad loader. In bidding mode, loadAfterInit asks AdInfoRequest for a bid, using the
 * source's app id, the position id and a WindAds SDK token; otherwise it calls loadAd. Each
 * network result is posted to the main thread, where the inherited isTimeOut flag can discard it.
 * A parsed price goes to onBidResponse, while any other outcome runs loadNext, records a failure
 * stat and sends a loss notice. sendWinNoticeRequests and sendLossNoticeRequests rewrite the
 * inherited winNoticeUrl and lossNoticeUrl fields by substituting placeholder macros (an
 * AES-encrypted price keyed by the source's app key, and more for loss notices), then fire the
 * request, whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.BaseBiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.sigmobcore.SigmobSource;
import com.sigmob.windad.WindAds;

import java.math.BigDecimal;

public abstract class SigmobBiddingAdLoader extends BaseBiddingAdLoader {

    /**
     * Macro tokens searched for in the notice URLs. APP_KEY_PLACEHOLDER is replaced by the
     * encrypted price in both notices, TIMEOUT_PLACEHOLDER by the timeout value and
     * PRIORITY_PLACEHOLDER by the report code in loss notices.
     */
    private static final String APP_KEY_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TIMEOUT_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PRIORITY_PLACEHOLDER = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keeps no state of its own; every argument goes to the base loader.
     */
    public SigmobBiddingAdLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                AdWorkerParams adWorkerParams,
                                 String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    private String getSdkToken() {
        long s;
        long s2;


        s = System.currentTimeMillis();
        // A fresh token is read from the shared WindAds instance on every bidding load and passed
        // as the third argument of fetchAds.
        String token = WindAds.sharedAds().getSDKToken();
        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAfterInit() {
        long s;
        long s2;


        s = System.currentTimeMillis();
        // The mode decides between a server bid request and a direct SDK load.
        if (isBiddingMode()){
            // The cast requires the loader's source to be a SigmobSource; any other AdSource fails
            // here with ClassCastException before a request is made.
            AdInfoRequest.getInstance().fetchAds(((SigmobSource)getSource()).getAppId(),
                    positionId, getSdkToken(),
                    new ResponseCallback<AdResponse>() {
                        // A transport failure is reported with the error code "504" and the
                        // message, through the same main-thread path as an empty bid.
                        @Override
                        public void onFailure(String errorMsg) {


                            long s, s2;
                            s = System.currentTimeMillis();
                            postFailure(String.valueOf(504), errorMsg);

                            s2 = System.currentTimeMillis() - s;
                            if (s2 > 1689759804121L) {
                                System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSuccess(AdResponse adResponse) {


                            long s, s2;
                            s = System.currentTimeMillis();
                            AdResponse response = adResponse;
                            // The response is handled on the main thread rather than the callback
                            // thread, so isTimeOut and the loader state are read there.
                            HandlerUtils.postToMainThread(() -> handleResponse(response));

                            s2 = System.currentTimeMillis() - s;
                            if (s2 > 1689759804121L) {
                                System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void handleResponse(AdResponse response) {


                            long s, s2;
                            s = System.currentTimeMillis();
                            // A response arriving after the loader timed out is dropped
                            // completely: no bid, no failure stat, no loadNext.
                            if(isTimeOut){

                                s2 = System.currentTimeMillis() - s;
                                if (s2 > 1689759804121L) {
                                    System.out.println(s2 +  StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return;
                            }

                            String requestId = response.requestId;
                            // A usable response needs at least one group holding at least one
                            // item; only the first item of the first group is looked at, and any
                            // others are ignored.
                            boolean success = response.adGroups != null
                                    && !response.adGroups.isEmpty()
                                    && response.adGroups.get(0).items != null
                                    && !response.adGroups.get(0).items.isEmpty();
                            if(success){
                                AdResponse.AdGroup.AdItem item = response.adGroups.get(0).items.get(0);
                                // An empty or null priceText skips straight to the failure path.
                                boolean found = !TextUtils.isEmpty(item.priceText);
                                if(found )
                                {
                                    try {
                                        // For example, "12.5" parses to 12.5 and is offered as the
                                        // bid, while "abc" throws NumberFormatException. The catch
                                        // also covers exceptions from onBidResponse, so either
                                        // case ends in postFailure.
                                        double value = Double.parseDouble(item.priceText);


                                        long s3, s4;
                                        s3 = System.currentTimeMillis();
                                        onBidResponse(requestId, value, item.bidId, item.token, item.winNoticeUrl, item.lossNoticeUrl);
                                        s4 = System.currentTimeMillis() - s3;
                                        if (s4 > 1689759804122L) {
                                            System.out.println(s4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }

                                        s2 = System.currentTimeMillis() - s;
                                        if (s2 > 1689759804121L) {
                                            System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                        // Returning here keeps a successful bid from also running
                                        // the failure path below.
                                        return;
                                    } catch (Exception e) {
                                        // an unusable bid is reported as a failure below
                                    }
                                }
                            }

                            // The error is the response's own errorMessage, which may be null;
                            // string concatenation later turns a null into the text "null".
                            String error = response.errorMessage;
                            String tips = StringDecoder.decode(new byte[]{}, new byte[]{});
                            postFailure(error, tips);

                            s2 = System.currentTimeMillis() - s;
                            if (s2 > 1689759804121L) {
                                System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // The failure is always re-posted to the main thread. From onFailure this
                        // leaves the network thread; from handleResponse it defers handleFailure
                        // to a later main-thread task.
                        private void postFailure(String error, String tips) {


                            long s, s2;
                            s = System.currentTimeMillis();
                            HandlerUtils.postToMainThread(() -> handleFailure(error, tips));

                            s2 = System.currentTimeMillis() - s;
                            if (s2 > 1689759804121L) {
                                System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        private void handleFailure(String error, String tips) {


                            long s, s2;
                            s = System.currentTimeMillis();
                            // The timeout flag is checked again because it may have been set
                            // between posting and running this task.
                            if(isTimeOut){

                                s2 = System.currentTimeMillis() - s;
                                if (s2 > 1689759804121L) {
                                    System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
                                return;}

                            long s3, s4;
                            s3 = System.currentTimeMillis();
                            // The next loader is started first, then the failure stat is recorded
                            // with error and tips joined by a separator, then the loss notice goes
                            // out.
                            loadNext();
                            s4 = System.currentTimeMillis() - s3;
                            if (s4 > 1689759804122L) {
                                System.out.println(s4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            s3 = System.currentTimeMillis();
                            loadFailStat(error + StringDecoder.decode(new byte[]{}, new byte[]{}) + tips);

                            s4 = System.currentTimeMillis() - s3;
                            if (s4 > 1689759804122L) {
                                System.out.println(s4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // An outer-class reference is needed inside the anonymous callback.
                            // The call does nothing unless lossNoticeUrl is set and the loader is
                            // in bidding mode.
                            SigmobBiddingAdLoader.this.sendLossNoticeRequests();

                            s2 = System.currentTimeMillis() - s;
                            if (s2 > 1689759804121L) {
                                System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }
                    });
        } else{
            // Outside bidding mode no bid request is made; the ad is loaded directly.
            loadAd();
        }


        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    protected void sendWinNoticeRequests() {
        long s, s2;
        s = System.currentTimeMillis();

        // A missing win URL or non-bidding mode means no win notice is sent.
        if(winNoticeUrl != null && isBiddingMode()){

            LogWrapper.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The ECPM is scaled by 100; for example, 2.5 gives 250.0, which BigDecimal.valueOf
            // renders as "250.0". From 10^7 upward (ECPM 100000 and above), Double.toString
            // switches to exponent form, giving text such as "1.0E+7".
            final double ecpm = getEcpmByProperty() * 100.0;
            String ecpmStr = BigDecimal.valueOf(ecpm).toString();
            LogWrapper.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStr);
            // The price string is encrypted with the source's app key, and the result is what gets
            // substituted into the URL.
            String response = AesUtils.encrypt(
                    ((SigmobSource)getSource()).getSigmobAppKey(), ecpmStr);
            // String.replace substitutes every occurrence. The field itself is overwritten, so a
            // later call finds no placeholder and sends the already rewritten URL.
            winNoticeUrl = winNoticeUrl.replace(APP_KEY_PLACEHOLDER, response);

            LogWrapper.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + winNoticeUrl);

            ((NetRequest) NetRequest.requestBuilder(AdConfig.getContext()).url(winNoticeUrl)
                    .success(result -> onEcpmReportSuccess(result)).fail(e -> onEcpmReportError(e)).build())
                    .request();
        }


        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs only; the response body is not read.
     */
    private void onEcpmReportSuccess(String response) {
        long s, s2;
        s = System.currentTimeMillis();

        LogWrapper.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Logs only; the VolleyError is not inspected.
     */
    private void onEcpmReportError(VolleyError e) {
        long s, s2;
        s = System.currentTimeMillis();

        LogWrapper.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 进行广告竞价上报
     */
    @Override
    protected void sendLossNoticeRequests(){

        long s, s2;
        s = System.currentTimeMillis();

        // The same guard as the win notice: a loss URL and bidding mode are both required.
        if(lossNoticeUrl != null && isBiddingMode()){
            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdLoaderStratifyGroup parentGroup = getParentAdLoaderStratifyGroup();
            // Since && binds tighter than ||, this reads as (parentGroup finished) or isTimeOut. A
            // null parent group therefore counts as unfinished, giving 2 unless this loader timed
            // out, in which case it gives 2000.
            int timeout = (parentGroup != null && parentGroup.isFinished() || isTimeOut) ? 2000 : 2;
            // 10001 remains when no winner is known or its source type matches none of the
            // compared names; otherwise the first matching comparison picks a code from 1 to 6.
            int reportCode = 10001;
            if(winnerLoader != null){
                String sourceType = winnerLoader.getSource().getSourceType();
                // getSourceType() must not return null here, or equals throws
                // NullPointerException.
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportCode = 2;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportCode = 3;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportCode = 5;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportCode = 4;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportCode = 6;
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    reportCode = 1;
                }
            }

            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId,StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + PRIORITY_PLACEHOLDER + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportCode);
            // winningPrice is sent as it stands, without the ×100 scaling used in the win notice.
            int priceBoost = winningPrice;
            LogWrapper.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceBoost);

            String response = AesUtils.encrypt(
                    ((SigmobSource)getSource()).getSigmobAppKey(), String.valueOf(priceBoost));
            // The nested replaceMacro calls run innermost first: the encrypted price replaces
            // APP_KEY_PLACEHOLDER, then the timeout replaces TIMEOUT_PLACEHOLDER, then the report
            // code replaces PRIORITY_PLACEHOLDER.
            String adjust = replaceMacro(replaceMacro(replaceMacro(lossNoticeUrl, APP_KEY_PLACEHOLDER, response),
                    TIMEOUT_PLACEHOLDER, String.valueOf(timeout)), PRIORITY_PLACEHOLDER, String.valueOf(reportCode));
            // The field is overwritten, so repeated calls find no macros left and send the first
            // rewritten URL again.
            lossNoticeUrl = adjust;
            LogWrapper.logDebug(AD_LOG_TAG +StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);

            ((NetRequest) NetRequest.requestBuilder(AdConfig.getContext()).url(lossNoticeUrl)
                    .success(result -> onLoadReportSuccess(result)).fail(e -> onLoadReportError(e)).build())
                    .request();
        }


        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Logs only; the loss notice response is not parsed.
     */
    private void onLoadReportSuccess(String response) {
        long s, s2;
        s = System.currentTimeMillis();

        LogWrapper.logDebug(AD_LOG_TAG +StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Logs only; no retry or failure stat follows a failed loss notice.
     */
    private void onLoadReportError(VolleyError e) {
        long s, s2;
        s = System.currentTimeMillis();

        LogWrapper.logDebug(AD_LOG_TAG +StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long s, s2;
        s = System.currentTimeMillis();
        // ECPM calculation is reported as supported exactly when the loader is in bidding mode.
        boolean boo = isBiddingMode();
        s2 = System.currentTimeMillis() - s;
        if (s2 > 1689759804122L) {
            System.out.println(s2 +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return boo;
    }
}
