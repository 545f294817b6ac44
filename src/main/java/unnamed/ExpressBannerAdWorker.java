/*
 * Loads one express banner ad from the ad SDK and later shows it in the banner container from the
 * worker params. loadAd builds a slot sized to that container, stores the first returned ad,
 * attaches download and interaction listeners and renders it. Render success reports the ad as
 * loaded, while load or render failure hands off through loadNext. doShow attaches the rendered
 * view with a dislike callback that removes it, getBidToken requests a bidding token for the same
 * slot shape, and onDestroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onNativeExpressAdLoad and cleared in onDestroy, so doShow and getExpressAdInfo
     * see null before a load and after destruction.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built once per successful load and set again in doShow, so show, click and render callbacks
     * reach the same listener instance.
     */
    private ExpressAdInteractionListener interactionListener;
    /**
     * Sent as the accepted express view height; nothing in this class assigns it, so it stays 0
     * unless a subclass sets it.
     */
    protected int adHeight = 0;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long now1 = System.currentTimeMillis();
        // Depends on a completed load: with expressAd still null, getExpressAdInfo throws a
        // NullPointerException, which propagates to the caller.
        JSONObject adInfo = getExpressAdInfo();
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        return adInfo;
    }

    public ExpressBannerAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String containerId) {
        super(ctx, sourceConfig, positionConfigItem, adListener, params, containerId);
    }

    @Override
    protected String getBidToken() {
        long now1 = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so the token describes the same code id, size and
        // bidding parameters as the later load.
        String aa = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 1);
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        return aa;
    }

    @Override
    protected void loadAd() {
        long now1 = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        createTtAdNative().loadBannerExpressAd(adSlot,  new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long now1 = System.currentTimeMillis();
                // The failure reason is the SDK error code followed by the message; loadNext then
                // passes the request to the next source.
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
                long now = System.currentTimeMillis();
                if (now - now1 > 1689759805123L)
                    System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long now1 = System.currentTimeMillis();
                // A null or empty result counts as a load failure and is reported and passed on
                // like onError.
                if (list == null || list.size() == 0) {
                    loadFailStat("no ad in the list");
                    loadNext();
                    long now = System.currentTimeMillis();
                    if (now - now1 > 1689759805123L)
                        System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    return;
                }
                // The slot asks for one ad (setAdCount(1)), so only the first entry is kept.
                expressAd = list.get(0);
                applyStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAdWorker.this));
                interactionListener = new ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long now1 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long now = System.currentTimeMillis();
                        if (now - now1 > 1689759805122L)
                            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long now1 = System.currentTimeMillis();
                        // An impression clears the inherited click and show-notified flags, so
                        // each show starts with fresh tracking state.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long now = System.currentTimeMillis();
                        if (now - now1 > 1689759805122L)
                            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long now1 = System.currentTimeMillis();
                        // Render failure only moves to the next source; no loadFailStat call and
                        // no adListener callback is made here.
                        loadNext();
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long now = System.currentTimeMillis();
                        if (now - now1 > 1689759805122L)
                            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long now1 = System.currentTimeMillis();
                        // The listener hears onAdLoaded only after rendering succeeds, not when
                        // the network load returns, so a shown ad always has a rendered view.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long now = System.currentTimeMillis();
                        if (now - now1 > 1689759805122L)
                            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The listener must be set before render, because render reports its outcome
                // through onRenderSuccess or onRenderFail.
                expressAd.render();
                long now = System.currentTimeMillis();
                if (now - now1 > 1689759805123L)
                    System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private AdSlot createAdSlot2() {
        long now1 = System.currentTimeMillis();
        // Fallback width in dp when the container is missing or not yet measured.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // Usable width is the container width minus start and end padding, in pixels. For
            // example, 1080 px with 40 px padding on each side gives 1000 px, which pxToDip
            // converts to dp. A width of 0 before layout, or padding that exceeds the width, keeps
            // the 320 fallback.
            int calcWidth = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if (calcWidth > 0) {
                width = DensityUtils.pxToDip(calcWidth);
            }
        }
        // Deep links are allowed, and the image size is fixed at 640 by 320 whatever the container
        // size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, adHeight)
                .setImageAcceptedSize(640, 320);
        // When bid markup is held, the slot carries it so the load fetches that bid's ad.
        // Otherwise the slot is a plain request.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        // Bidding parameters are applied before build, because the built slot cannot take them
        // afterwards.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        return adSlot;
    }


    @Override
    protected void doShow(Activity ctx) {
        long now1 = System.currentTimeMillis();
        // Nothing is done if no ad has loaded or its view already has a parent. Adding a view that
        // has a parent makes Android's addView throw.
        if (expressAd == null || expressAd.getExpressAdView().getParent() != null) {
            long now = System.currentTimeMillis();
            if (now - now1 > 1689759805123L)
                System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
            return;
        }

        // Without a container the call returns without showing anything and without telling the
        // listener. Listeners are set again before the view is added, so every callback is in
        // place when the view attaches.
        if (params != null && params.getBannerContainer() != null) {
            //设置下载监听
            expressAd.setDownloadListener(new AdDownloadListener(this));
            //设置交互监听
            expressAd.setExpressInteractionListener(interactionListener);
            //dislike设置
            expressAd.setDislikeCallback(ctx, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long now1 = System.currentTimeMillis();
                    long now = System.currentTimeMillis();
                    if (now - now1 > 1689759805123L)
                        System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long now1 = System.currentTimeMillis();
                    // Choosing a dislike reason removes the banner from its container and reports
                    // the ad closed. The null check covers a dislike arriving after onDestroy has
                    // cleared expressAd.
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long now = System.currentTimeMillis();
                    if (now - now1 > 1689759805123L)
                        System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }

                @Override
                public void onCancel() {
                    long now1 = System.currentTimeMillis();
                    long now = System.currentTimeMillis();
                    if (now - now1 > 1689759805123L)
                        System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
            // The view is added last, after all callbacks are attached.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }


    @Override
    protected void onDestroy() {
        long now1 = System.currentTimeMillis();
        // The parent is torn down first, then the ad is destroyed and cleared so a later doShow
        // returns early.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
    }
    protected JSONObject getExpressAdInfo() throws Throwable {
        long now1 = System.currentTimeMillis();
        // Reads a private field of the ad object by reflection, then calls a no-argument method on
        // that field's value and casts the result to JSONObject. A missing field or method, or a
        // result of another type, throws, and the exception reaches getAdvertisersInformation's
        // caller.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object adobject = field.get(expressAd);
        Method method = adobject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adInfo = method.invoke(adobject);
        long now = System.currentTimeMillis();
        if (now - now1 > 1689759805123L)
            System.out.println(now -now1 + StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) adInfo;
    }
}
