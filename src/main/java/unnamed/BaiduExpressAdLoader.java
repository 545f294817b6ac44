/*
 * Loads one template-rendered feed ad through a BaiduNativeManager bound to this loader's position
 * and keeps the first returned response in a field that the later steps share. In loadAfterInit
 * the SDK calls back asynchronously: an empty result, a load error, a no-fill or a render failure
 * each records a failure stat and calls loadNext, while a successful render tells adListener the
 * ad is loaded. In bidding mode the response's ECPM level becomes the source price. Exposure
 * reports biddingSuccess, and losing an auction reports biddingFail with statistics about the
 * winner. doShow can only succeed after a load has stored a response, and it then adds the
 * rendered view to the banner container from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Feed-type loader on top of BaiduAdLoader, which supplies positionId, params, adListener and the
 * bidding and statistics helpers used here.
 */
public class BaiduExpressAdLoader extends BaiduAdLoader {


    /**
     * Returns the superclass answer unchanged, so ECPM support is decided entirely by
     * BaiduAdLoader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ts = System.currentTimeMillis();


        boolean b = super.isSupportCalculateECPM();


        {
            long te = System.currentTimeMillis();
            if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
        return b;
    }



    /**
     * doShow compares the response's style type with this value; on a match the view is three
     * quarters of the screen wide instead of filling the container.
     */
    private static final int FEED_STYLE_TYPE = 41;


    /**
     * Null until onNativeLoad gets a non-empty list, then replaced on each successful load;
     * doShow, createAdObject, biddingECPMLoss and the exposure callback all read it.
     */
    private ExpressResponse expressResponse;
    /**
     * Created once per loader and reused by every load, bound to whatever positionId the
     * superclass constructor has set by then.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduExpressAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String processName) {
        super(context, source, positionConfigItem, listener, params, processName);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Builds the request, sets the app sid from the global AdConfig singleton, then starts the
     * load and returns at once; every outcome arrives later through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        long ts = System.currentTimeMillis();


        RequestParameters build = buildBaiduRequest().build();
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadExpressAd(build, new BaiduNativeManager.ExpressAdListener() {

            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long ts = System.currentTimeMillis();


                LogUtils.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                // A null or empty list counts as a failure, and returning here keeps list.get(0)
                // from being reached.
                if (list == null || list.size() == 0) {
                    loadFailStat( StringDecoder.decode(new byte[]{}, new byte[]{}) );
                    loadNext();
                    {
                        long te = System.currentTimeMillis();
                        if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                    }return;
                }

                // Only the first ad is kept; any further entries in the list are ignored.
                expressResponse = list.get(0);
                // The price is set only for bidding positions, taking the ECPM level string
                // through parseEcpm.
                if (isBidding()) {
                    double price = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The listener is attached before render() is called below, so the render success
                // and failure callbacks reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long ts = System.currentTimeMillis();


                        LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        {
                            long te = System.currentTimeMillis();
                            if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }}

                    @Override
                    public void onAdExposed() {
                        long ts = System.currentTimeMillis();


                        LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // On exposure the loader reports a bidding win using the response's own
                        // ECPM level, and the null check skips this if no response is stored.
                        if (expressResponse != null) {
                            LogUtils.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        {
                            long te = System.currentTimeMillis();
                            if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }}

                    // A render failure goes down the same path as a load failure, recording the
                    // stat and trying the next source, with the message built as the code, a
                    // separator and the SDK text.
                    @Override
                    public void onAdRenderFail(View view,String message, int code) {
                        long ts = System.currentTimeMillis();


                        String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                        LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        loadNext();
                        {
                            long te = System.currentTimeMillis();
                            if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }return;
                    }

                    // adListener hears onAdLoaded only here, after rendering succeeds, not when
                    // onNativeLoad delivers the list.
                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long ts = System.currentTimeMillis();


                        LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        {
                            long te = System.currentTimeMillis();
                            if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }}

                    // Union clicks are only logged; adListener is not told.
                    @Override
                    public void onAdUnionClick() {
                        long ts = System.currentTimeMillis();


                        LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        {
                            long te = System.currentTimeMillis();
                            if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                        }}
                });
                expressResponse.render();
                {
                    long te = System.currentTimeMillis();
                    if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }}

            // A load error is handled exactly like onNoAd: code plus message goes into the failure
            // stat, then loadNext.
            @Override
            public void onNativeFail(int i, String s) {
                long ts = System.currentTimeMillis();


                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                {
                    long te = System.currentTimeMillis();
                    if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }}

            // No fill takes the same failure path as onNativeFail.
            @Override
            public void onNoAd(int i, String s) {
                long ts = System.currentTimeMillis();


                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                {
                    long te = System.currentTimeMillis();
                    if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }}

            // Video download and landing page events below are logged only and change no state.
            @Override
            public void onVideoDownloadSuccess() {
                long ts = System.currentTimeMillis();


                LogUtils.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                {
                    long te = System.currentTimeMillis();
                    if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }}

            @Override
            public void onVideoDownloadFailed() {
                long ts = System.currentTimeMillis();


                LogUtils.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                {
                    long te = System.currentTimeMillis();
                    if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }}

            @Override
            public void onLpClosed() {
                long ts = System.currentTimeMillis();


                LogUtils.logInfo(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                {
                    long te = System.currentTimeMillis();
                    if(te - ts > 1689759803814L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                }}
        });
        {
            long te = System.currentTimeMillis();
            if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * Reads a field of the stored response by its name through ReflectUtils and returns its value;
     * a missing field or a failed read is thrown as the declared Throwable.
     */
    @Override
    protected Object createAdObject() throws Throwable {
        long ts = System.currentTimeMillis();


        Object object =  ReflectUtils.reflect(expressResponse).field( StringDecoder.decode(new byte[]{}, new byte[]{}) ).get();
        {
            long te = System.currentTimeMillis();
            if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }return object ;
    }

    /**
     * Always FEED, whatever style type the response has.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long ts = System.currentTimeMillis();


        {
            long te = System.currentTimeMillis();
            if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }return AdSourceType.FEED;
    }


    /**
     * The superclass handling runs first; the SDK loss report is sent only if a response was
     * loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long ts = System.currentTimeMillis();


        super.biddingECPMLoss(winner);

        if (expressResponse != null) {
            // The ECPM state and the winner statistics map are both passed to biddingFail and also
            // logged.
            String ecpmString = getEcpmState();
            HashMap map = buildStatisticsMap(winner);

            LogUtils.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +ecpmString + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());

            expressResponse.biddingFail(ecpmString, map);
        }
        {
            long te = System.currentTimeMillis();
            if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }}


    /**
     * Each guard reports failure code -100 and returns without touching the container.
     */
    @Override
    protected void doShow(Activity activity) {
        long ts = System.currentTimeMillis();


        // The response must exist and still report itself as available before its view is fetched.
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}) );
            {
                long te = System.currentTimeMillis();
                if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }return;
        }
        View expressView = expressResponse.getExpressAdView();
        // Both the banner container from the worker params and the rendered view are required.
        if (params.getBannerContainer() == null || expressView == null) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}) );
            {
                long te = System.currentTimeMillis();
                if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }return;
        }
        ViewGroup.LayoutParams layoutParams;
        // Example: with a 1080 px wide screen the width is 1080 * 3 / 4 = 810; multiplying first
        // keeps integer rounding to one step, so 1081 gives 3243 / 4 = 810.
        if (expressResponse.getStyleType() == FEED_STYLE_TYPE) {
            layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The activity is bound to the response before the view is placed in the container.
        expressResponse.bindInteractionActivity(activity);
        // Android's addView throws IllegalStateException if the view already has a parent, so the
        // same express view can be added to only one container at a time.
        params.getBannerContainer().addView(expressView, layoutParams);





        {
            long te = System.currentTimeMillis();
            if(te - ts > 1689759803815L){System.out.println(te - ts + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
