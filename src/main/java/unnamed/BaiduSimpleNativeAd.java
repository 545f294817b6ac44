/*
 * Adapts a Baidu NativeResponse to BaseAdController without any video view, since getAdView always
 * returns null. onPrepare falls back to onAttach only when a reflective lookup on BaseAdController
 * fails. onAttach registers the ready views, forwarding exposure to recordImpression and
 * notifyShowed and clicks to notifyClicked. getImageUrls caches its list in keys, so it is
 * computed once.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BaiduSimpleNativeAd extends BaseAdController<NativeResponse> {

    public BaiduSimpleNativeAd(NativeResponse nativeResponse, IAdListener iAdListener) {
        super(nativeResponse, iAdListener);
    }

    @Override
    protected void onPrepare(ViewGroup rootView, View readyView) {
        boolean needAttach = false;
        try {
            // needAttach becomes true when BaseAdController declares a (ViewGroup, List) method
            // under the decoded name; then nothing else happens here.
            BaseAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            needAttach = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // If the lookup threw, the one readyView is wrapped in a list and attached directly.
        if (!needAttach) {
            LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(readyView);
            onAttach(rootView, views);
        }
    }

    @Override
    protected void onAttach(ViewGroup rootView, List<View> readyViews) {
        // Registration is skipped when adData is null or the ready-view list is null or empty.
        if (adData != null && readyViews != null && readyViews.size() > 0) {
            // A missing root falls back to the first ready view when it is a ViewGroup, else to
            // its parent cast to ViewGroup, else to null.
            if (rootView == null) {
                View target = readyViews.get(0);
                if (target instanceof ViewGroup) {
                    rootView = (ViewGroup) target;
                } else if (target.getParent() != null){
                    rootView = (ViewGroup) target.getParent();
                }else {
                    rootView = null;
                }
            }

            // Final copy so the listener can capture it, because rootView may have been reassigned
            // above.
            final View finalRootView = rootView;
            adData.registerViewForInteraction(rootView, readyViews, readyViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the resolved root before listeners hear the ad
                    // was shown; the union-click, status and exposure-failure callbacks do
                    // nothing.
                    adData.recordImpression(finalRootView);
                    notifyShowed();
                }

                @Override
                public void onAdClick() {
                    LogWrapper.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyClicked();
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADStatusChanged() {

                }

                @Override
                public void onADExposureFailed(int reason) {

                }
            });
        }
    }


    @Override
    public void loadAd() {

    }

    @Override
    public int getLayoutId() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdId() {
        // Returns the response's logo URL as the ad id, without logging.
        return adData.getBaiduLogoUrl();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getImageUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Filled once: the single image URL when non-empty, else all multi-picture URLs, else left
        // empty. One image URL plus three multi-picture URLs yields just the one image URL.
        if (keys == null) {
            keys = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                keys.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                keys.addAll(adData.getMultiPicUrls());
            }
        }
        return keys;
    }

    @Override
    public String getButtonText() {
        int res;
        // Action type 2 picks the download label and every other type the detail label, both read
        // through AdConfig's context.
        if (isVideo()) {
            res = R.string.baidu_ad_btn_ad_download;
        } else {
            res = R.string.baidu_ad_btn_ad_detail;
        }
        return AdConfig.getContext().getResources().getString(res);
    }

    @Override
    public boolean isVideo() {
        return adData.getAdActionType() == 2;
    }

    @Override
    public String getIconUrl() {
        return adData.getBrandName();
    }

    @Override
    public String getSourceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
       // No video view is built here, so callers always get null.
       return null;
    }

}
