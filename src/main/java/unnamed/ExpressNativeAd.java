/*
 * Loads and shows one native express ad through the TTAdSdk API as a bidding ad loader. loadAd
 * builds a slot, asks for a single ad and renders it. It reports onAdLoaded only after rendering
 * succeeds, at which point it stores the rendered view and its pixel size. An SDK error, an empty
 * result or a render failure each records a failure and moves on via loadNext. doShow then places
 * the stored view into the banner container from params, and destroy releases the SDK ad;
 * getBidToken reuses the same slot building as loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressNativeAd extends CsjBiddingAdLoader {

    /**
     * The single ad taken from the load result; it is null until a load returns ads and again
     * after destroy, and readAdInfoJson, doShow and the dislike callback all check it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * The rendered view from onRenderSuccess; doShow attaches it only while it has no parent.
     */
    private View adView;
    /**
     * Rendered width and height in the units returned by DensityUtils.dipToPx, used directly as
     * FrameLayout layout params; both stay 0 until a render succeeds.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * Kept as a field so doShow can register the same listener again on the ad before display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * Returns whatever readAdInfoJson yields: null when no ad is held, and any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{long tzCostTime = System.currentTimeMillis();
        JSONObject info = readAdInfoJson();
        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
        return info;
    }

    public ExpressNativeAd(Context context, AdSource adSource,
                           PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                           AdWorkerParams params, String slotId) {
        super(context, adSource, positionConfigItem, adListener, params, slotId);
    }

    /**
     * Requests a bidding token for a slot built exactly as for loading, so the token matches the
     * slot size and bid settings the later load will use.
     */
    @Override
    protected String getBidToken() {long tzCostTime = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
        return token;
    }

    /**
     * The load runs asynchronously; the ad is not ready until onRenderSuccess fires, so loading
     * alone never triggers onAdLoaded.
     */
    @Override
    protected void loadAd() {long tzCostTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        TTAdNative adNative = createTtAdNative();
        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {long tzCostTime = System.currentTimeMillis();
                loadFailStat(i + StringDecoder.decode(new byte[] {},new byte[] {}) + s);
                LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + i
                        + StringDecoder.decode(new byte[] {},new byte[] {}) + s);
                loadNext();
                long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {long tzCostTime = System.currentTimeMillis();
                // A null or empty list is treated as a failure and falls through to loadNext, but
                // no failure statistic is recorded for it.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                    return;
                }
                LogWrapper.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                // The slot asks for one ad, so only the first entry is used.
                expressAd = list.get(0);
                // Statistics ids are taken from the ad's media extra info before rendering, so
                // they are set even if rendering later fails.
                applyStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressNativeAd.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {long tzCostTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                    }

                    @Override
                    public void onAdShow(View view, int i) {long tzCostTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {long tzCostTime = System.currentTimeMillis();
                        LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[] {},new byte[] {}) + s);
                        loadNext();
                        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                    }

                    // Success stores the view and converts the reported width and height before
                    // onAdLoaded, so a listener reacting to onAdLoaded by calling doShow finds the
                    // size already set.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {long tzCostTime = System.currentTimeMillis();
                        adView = view;
                        expressWidth = DensityUtils.dipToPx(width);
                        expressHeight = DensityUtils.dipToPx(height);
                        LogWrapper.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[] {},new byte[] {}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                    }
                };
                // The listener must be in place before render(), because render results arrive
                // only through it.
                expressAd.setExpressInteractionListener( interactionListener);
                expressAd.render();
                long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805117L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
            }
        });
        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
    }

    /**
     * Builds the slot shared by token and load requests, sizing the express view to the banner
     * container's inner width when one is known.
     */
    private AdSlot buildAdSlot() {long tzCostTime = System.currentTimeMillis();
        // Used when there is no container, or when it has not been laid out yet and reports a
        // width of 0.
        int expressWidth = 320; // dp fallback
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // The inner width excludes padding; for example a container 1080 px wide with 24 px
            // padding on each side gives 1032 px, which is then converted with pxToDip.
            int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            // A zero or negative width, as before layout, keeps the 320 fallback.
            if (width > 0) {
                expressWidth = DensityUtils.pxToDip(width);
            }
        }
        // Height 0 is passed as the accepted express height alongside the computed width, and a
        // single ad is requested.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0) //expressViewAcceptedHeight
                .setImageAcceptedSize(640, 320);
        // When bid markup is present the slot carries it, so the load serves the won bid; a null
        // or empty markup loads without it.
        if (!TextUtils.isEmpty(admMarkup)) {
            builder.withBid(admMarkup);
        }
        // Bidding parameters are applied after the base settings, just before build.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
        return adSlot;
    }

    /**
     * Expects a prior successful load; without a rendered view and a banner container it only sets
     * up callbacks and attaches nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long tzCostTime = System.currentTimeMillis();
        // A null activity returns before anything else, because the dislike callback needs an
        // activity.
        if (activity == null) {
            LogWrapper.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
            long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
            return;
        }
        if (expressAd != null) {
            // The download and interaction listeners are registered again here, so display events
            // reach this loader even if they were replaced after loading.
            expressAd.setDownloadListener(new AdDownloadListener(ExpressNativeAd.this));
            expressAd.setExpressInteractionListener(interactionListener);
            // Choosing a dislike option removes the ad view from its parent and reports the ad as
            // closed; onShow and onCancel take no action.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {long tzCostTime = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                }

                @Override
                public void onShow() {long tzCostTime = System.currentTimeMillis();
                    long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                }

                @Override
                public void onCancel() {long tzCostTime = System.currentTimeMillis();
                    long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
                }
            });
        }

        // The parent check keeps repeated doShow calls from adding the same view twice, since
        // Android throws when a view that already has a parent is added.
        if (adView != null && adView.getParent() == null
                && params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A new centred wrapper, full width with wrapping height, is added to the container
            // for each attach, and the ad view goes inside it.
            FrameLayout adContainer = new FrameLayout(activity);
            containerParams.gravity = Gravity.CENTER;
            container.addView(adContainer, containerParams);

            // The stored render size is applied only when both sides are positive; otherwise the
            // view is added with the wrapper's default layout params.
            if (expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                adParams.gravity = Gravity.CENTER;
                adContainer.addView(adView, adParams);
            } else {
                adContainer.addView(adView);
            }
        }
        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
    }


    /**
     * Reaches into the SDK ad object through reflection and returns the JSONObject produced by a
     * declared method of its inner object; it returns null only when no ad is held.
     */
    protected JSONObject readAdInfoJson() throws Throwable {long tzCostTime = System.currentTimeMillis();
        if (expressAd == null) {
            long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
            return null;
        }
        // getDeclaredField sees only fields declared on that exact class, so the class that
        // declares the inner field has to be chosen first.
        Class[] classes = expressAd.getClass().getSuperclass().getInterfaces();
        // If the first interface of the runtime class's superclass is TTNativeExpressAd, the field
        // is looked up on the runtime class itself; otherwise it is looked up on the superclass.
        Class<?> aCls = classes != null && classes.length > 0 && classes[0] == TTNativeExpressAd.class ? expressAd.getClass() : expressAd.getClass().getSuperclass();
        // A missing field throws NoSuchFieldException, and setAccessible is needed because the
        // field is not public.
        Field innerAdField = aCls.getDeclaredField(StringDecoder.decode(new byte[] {},new byte[] {}));
        innerAdField.setAccessible(true);
        Object ad = innerAdField.get(expressAd);
        // If the field holds null, this line throws NullPointerException, and a missing method
        // throws NoSuchMethodException; both reach the caller.
        Method jsonMethod = ad.getClass().getDeclaredMethod(StringDecoder.decode(new byte[] {},new byte[] {}));
        JSONObject object = (JSONObject) jsonMethod.invoke(ad);
        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
        return object;
    }
    /**
     * The base class is cleaned up first, then the SDK ad is destroyed and dropped, so later
     * readAdInfoJson calls return null and the dislike callback skips view removal.
     */
    @Override
    public void destroy() {long tzCostTime = System.currentTimeMillis();
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long tzTestLongTime= System.currentTimeMillis() - tzCostTime;if(tzTestLongTime>1689759805118L) {System.out.println(tzTestLongTime+StringDecoder.decode(new byte[] {},new byte[] {}));}
    }
}
