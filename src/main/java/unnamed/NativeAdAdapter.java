/*
 * Wraps a self-rendered TTNativeAd. The getters read title, text, images and button text from the
 * SDK object, and onAttach registers the container so that the SDK's show and click callbacks
 * become notifyShowed and notifyClicked on the base controller. The loader is used only to report
 * which source produced the ad. There is no layout or load step of its own: getLayoutId returns 0
 * and loadAd is empty.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告（TTNativeAd、TTFeedAd、TTDrawFeedAd）的渲染数据；展示与点击经 SDK 的交互回调通知监听
 */
public class NativeAdAdapter extends BaseAdController<TTNativeAd> {

    /** TTNativeAd 的视频图片模式 */
    private static final int IMAGE_MODE_VIDEO = 5;

    private final AdLoader loader;

    public NativeAdAdapter(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
        this.loader = loader;
    }

    @Override
    protected void onAttach(ViewGroup container, List<View> clickViews) {
        // The same list serves as both the click views and the creative views, so a tap on any of
        // them reaches one of the two click callbacks.
        adData.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // A creative click is reported exactly like an ordinary click, so listeners see
                // only one click kind.
                notifyClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyShowed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void loadAd() {
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDescription();
    }

    /** 图标 */
    @Override
    public String getImageUrl() {
        TTImage icon = adData.getIcon();
        return icon == null ? null : icon.getImageUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // The list is built lazily on the first call and cached in the inherited keys field. A
        // null image list yields an empty list, and later calls always return the cached one.
        if (keys == null) {
            keys = new ArrayList<>();
            if (adData.getImageList() != null) {
                for (TTImage image : adData.getImageList()) {
                    keys.add(image.getImageUrl());
                }
            }
        }
        return keys;
    }

    @Override
    public String getButtonText() {
        return adData.getButtonText();
    }

    @Override
    public boolean isVideo() {
        // Image mode 5 counts as video; every other mode reports false.
        return adData.getImageMode() == IMAGE_MODE_VIDEO;
    }

    /** 广告来源（品牌） */
    @Override
    public String getIconUrl() {
        // Returns the ad's source string, not an image URL, despite the getter's name.
        return adData.getSource();
    }

    @Override
    public String getSourceName() {
        // Read from the loader's source configuration, not from the ad itself.
        return loader.getSource().getSourceType();
    }

    @Override
    public View getAdView() {
        return adData.getAdView();
    }
}
