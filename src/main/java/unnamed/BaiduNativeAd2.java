/*
 * Wraps one Baidu NativeResponse as an ad controller, exposing its title, description, images and
 * a rendered XNativeView to the shared base class. onPrepare falls back to onAttach when a
 * looked-up base-class method is missing, and onAttach registers the container and click views
 * with the SDK. The SDK's click and exposure callbacks are forwarded as notifyClicked and
 * notifyShowed. Image URLs and the ad view are built lazily on first request and cached in fields,
 * so later calls return the same objects. Most methods also time themselves and print only when
 * the elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends BaseAdController<NativeResponse> {

    /**
     * Created once by getAdView and reused on every later call.
     */
    private XNativeView nativeView;
    /**
     * Context from the constructor, used only to build the XNativeView in getAdView.
     */
    private Context context;

    public BaiduNativeAd2(Context context, NativeResponse adData, IAdListener adListener) {
        super(adData, adListener);
        this.context = context;

    }

    @Override
    protected void onPrepare(final ViewGroup rootView, final View interactionView) {
        final long sysTime = System.currentTimeMillis();
        boolean hasMethod = false;
        try {
            // Reflection on BaseAdController for a method taking (ViewGroup, List); finding it
            // sets hasMethod, and a NoSuchMethodException leaves hasMethod false.
            BaseAdController.class.getDeclaredMethod(StringDecoder.subSequence(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Only when the method is absent does this class attach itself, wrapping the single
        // interactionView in a one-element list so onAttach's clickViews check passes.
        if (!hasMethod) {
            LogWrapper.logWarn(null, StringDecoder.subSequence(new byte[]{}, new byte[]{}));
            List<View> interactionViews = new ArrayList<>();
            interactionViews.add(interactionView);
            onAttach(rootView, interactionViews);
        }

        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        final long sysTime = System.currentTimeMillis();
        // Nothing is registered when adData is null or clickViews is null or empty, so no
        // callbacks will fire for this ad.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // Fallback container: the first click view itself if it is a ViewGroup, otherwise its
            // parent; if it has no parent, container stays null and is passed to the SDK as null.
            if (container == null) {
                View targetView = clickViews.get(0);
                if (targetView instanceof ViewGroup) {
                    container = (ViewGroup) targetView;
                } else if (targetView.getParent() != null) {
                    container = (ViewGroup) targetView.getParent();
                }
            }
            // container may be reassigned above, so it is not effectively final; this final copy
            // lets the anonymous listener use it for recordImpression.
            final View adRoot = container;
            // The same clickViews list is passed for both list parameters of
            // registerViewForInteraction.
            adData.registerViewForInteraction(container, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    final long sysTime = System.currentTimeMillis();
                    LogWrapper.logWarn(null, StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    // Forwards the SDK click to the base class listener chain.
                    notifyClicked();
                    final long costTime = System.currentTimeMillis() - sysTime;
                    if (costTime > 1689759803805L) {
                        System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposed() {
                    final long sysTime = System.currentTimeMillis();
                    LogWrapper.logWarn(null, StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved container before the base
                    // class is told the ad was shown.
                    adData.recordImpression(adRoot);
                    notifyShowed();
                    final long costTime = System.currentTimeMillis() - sysTime;
                    if (costTime > 1689759803805L) {
                        System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    final long sysTime = System.currentTimeMillis();
                    final long costTime = System.currentTimeMillis() - sysTime;
                    if (costTime > 1689759803805L) {
                        System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    final long sysTime = System.currentTimeMillis();
                    final long costTime = System.currentTimeMillis() - sysTime;
                    if (costTime > 1689759803805L) {
                        System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    final long sysTime = System.currentTimeMillis();
                    final long costTime = System.currentTimeMillis() - sysTime;
                    if (costTime > 1689759803805L) {
                        System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        final long sysTime = System.currentTimeMillis();
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLayoutId() {
        final long sysTime = System.currentTimeMillis();
        // Returns a mipmap drawable id (the Baidu logo), not a layout resource.
        final int logoResId = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return logoResId;
    }

    @Override
    public String getAdId() {
        final long sysTime = System.currentTimeMillis();
        // Value comes from getBaiduLogoUrl, so callers get the logo URL rather than an SDK ad
        // identifier.
        final String adId = adData.getBaiduLogoUrl();
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    @Override
    public String getTitle() {
        final long sysTime = System.currentTimeMillis();
        final String title = adData.getTitle();
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getDescription() {
        final long sysTime = System.currentTimeMillis();
        final String description = adData.getDesc();
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getImageUrl() {
        final long sysTime = System.currentTimeMillis();
        final String imageUrl = adData.getIconUrl();
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public List<String> getImageUrls() {
        final long sysTime = System.currentTimeMillis();
        // keys is a base-class field used as a cache; it is filled only on the first call, so
        // later changes in adData are not seen.
        if (keys == null) {
            keys = new ArrayList<>();
            // A single main image wins; the multi-picture list is used only when getImageUrl is
            // empty. If both are missing the cached list stays empty rather than null.
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                keys.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null
                    && adData.getMultiPicUrls().size() > 0) {
                keys.addAll(adData.getMultiPicUrls());
            }
        }
        final List<String> imageUrls = keys;
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        final long sysTime = System.currentTimeMillis();
        // Chooses the download label when isVideo is true and the detail label otherwise, resolved
        // through AdConfig's global context rather than the constructor context.
        int resId = isVideo() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String buttonString = AdConfig.getContext().getResources().getString(resId);
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return buttonString;
    }

    @Override
    public boolean isVideo() {
        final long sysTime = System.currentTimeMillis();
        // True only when the SDK action type equals 2; any other value gives false.
        final boolean isVideo = adData.getAdActionType() == 2;
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return isVideo;
    }

    @Override
    public String getIconUrl() {
        final long sysTime = System.currentTimeMillis();
        // Returns the brand name from the response, not an image URL.
        final String iconUrl = adData.getBrandName();
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public String getSourceName() {
        final long sysTime = System.currentTimeMillis();
        // The source name is a fixed decoded string, independent of adData.
        final String sourceName = StringDecoder.subSequence(new byte[]{}, new byte[]{});
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    @Override
    public View getAdView() {
        final long sysTime = System.currentTimeMillis();
        // First call builds and renders the view; every later call returns the same instance
        // without rendering again.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            // Configures a 1 dp progress bar, gray on black, shown during playback.
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The native item must be set before render so the view has data to draw.
            nativeView.setNativeItem(adData);
            nativeView.render();
        }
        final XNativeView needAdView = nativeView;
        final long costTime = System.currentTimeMillis() - sysTime;
        if (costTime > 1689759803805L) {
            System.out.println(costTime + StringDecoder.subSequence(new byte[]{}, new byte[]{}));
        }
        return needAdView;
    }
}
