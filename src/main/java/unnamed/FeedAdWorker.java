/*
 * Loads and shows one in-feed native ad through the TTAdSdk ad SDK as a bidding-capable ad loader.
 * buildAdSlot describes the request, and both getBidToken and loadAd use it. The load callback
 * either hands the first returned ad to a NativeAdAdapter and notifies the listener, or moves on
 * with loadNext. doShow then renders the stored ad. getAdvertisersInformation reads the ad's inner
 * JSON through reflection, so it only works after a successful load and before destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdWorker extends CsjBiddingAdLoader {
    /**
     * Set from the first ad in onFeedAdLoad and cleared in destroy; getFeedAdJson needs it
     * non-null.
     */
    private TTFeedAd feedAd;//网盟广告对象

    public FeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adId);
        // Turning this on makes buildAdSlot call supportRenderControl for every slot this worker
        // builds.
        renderControlEnabled = true;
    }

    /**
     * Builds the slot with a fixed request of one ad at 640x320, the reward-callback user id and
     * extra data, and portrait orientation. Bidding parameters are applied before render control
     * and bid markup, so both of those are added on top of them.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder primaryBuilder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData())//附加参数
                .setOrientation(1); //期望视频的播放方向
        applyBiddingParams(primaryBuilder);
        if (renderControlEnabled) primaryBuilder.supportRenderControl();//开启渲染控制
        // TextUtils.isEmpty is true for both null and "", so a slot with no ad markup loads as a
        // plain request rather than a bid win.
        if (!TextUtils.isEmpty(admMarkup)) {
            primaryBuilder.withBid(admMarkup);
        }
        AdSlot adSlot = primaryBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        String biddingToken;
        // The token comes from a freshly built slot, so it reflects the current positionId and
        // admMarkup at call time.
        biddingToken = ttAdManager.getBiddingToken(buildAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A new native loader and slot are made on each call; the result arrives only through
        // pageListener.
        TTAdNative ttAdNative = createTtAdNative();
        AdSlot slot = buildAdSlot();
        TTAdNative.FeedAdListener pageListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext runs before the failure is recorded, so the next source is requested
                // even if the statistics call fails.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805130L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> adList) {
                long startTime = System.currentTimeMillis();
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is handled like a failed load by moving on to the next
                // source, but without loadFailStat and without onAdLoaded.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                } else {
                    // Only index 0 is kept; with setAdCount(1) a longer list is not expected, and
                    // any extra ads are ignored.
                    feedAd = adList.get(0);
                    // The adapter receives this worker so it can reach back to it; nativeAdData
                    // must be set before onAdLoaded fires.
                    nativeAdData = new NativeAdAdapter(feedAd, adListener, FeedAdWorker.this);
                    applyStatisticsIds(adList.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759805130L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        ttAdNative.loadFeedAd(slot, pageListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; rendering depends on nativeAdData from a prior
        // successful load.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 通过反射读取广告对象内部的 JSON 数据
    protected JSONObject getFeedAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a declared field from the superclass of the ad's runtime class, then calls a
        // no-argument declared method on that field's value. A null feedAd, a missing field or
        // method, or a non-JSON result all throw, and the error reaches the caller.
        Field fieldObject = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fieldObject.setAccessible(true);
        Object feedAdBase = fieldObject.get(feedAd);
        Class<?> clazz = feedAdBase.getClass();
        Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(feedAdBase);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the reflected JSON unchanged, so any failure from getFeedAdJson surfaces here.
        JSONObject fields = getFeedAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fields;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is torn down first; nulling feedAd afterwards keeps a second destroy from
        // destroying the ad twice.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759805130L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
