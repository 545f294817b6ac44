/*
 * Wraps one Sigmob native ad item for display. render builds a MediaViewLayout and, depending on
 * the item's pattern type, either marks it as video or adds one ImageView. onAttach later binds
 * the item to the parent, the click views, the image views and, for video, the media container.
 * Exposure and click events from the SDK go to the base controller's notify methods, and a display
 * error goes to the listener. Most getters read their text straight from the item.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAdView  extends BaseAdController<WindNativeAdData> {
    /**
     * These three fields are set by render and read by onAttach, so render has to run before
     * attach.
     */
    private MediaViewLayout mediaView;
    private List<ImageView> imageViews;
    private boolean hasVideo;


    public SigmobNativeAdView(WindNativeAdData adData, IAdListener listener) {
        super(adData, listener);
    }

    @Override
    protected void onAttach(ViewGroup parent, List<View> clickViews) {
        // The same click-view list is passed for both view-list arguments.
        adData.bindViewForInteraction(parent,
                clickViews,
                clickViews,
                null,
                new NativeADEventListener() {
                    @Override
                    public void onAdExposed() {
                        notifyShowed();
                    }

                    @Override
                    public void onAdClicked() {
                        notifyClicked();
                    }

                    @Override
                    public void onAdDetailShow() {

                    }

                    @Override
                    public void onAdDetailDismiss() {

                    }

                    @Override
                    public void onAdError(WindAdError error) {
                        // Listeners that implement IAdListener2 receive the SDK's error code and
                        // message; other listeners get only the no-argument failure callback.
                        if(listener!=null){
                            if(listener instanceof IAdListener2){
                                ((IAdListener2)listener).onAdShowFailed(new ErrorInfo(error.getErrorCode(),error.getMessage()));
                            }else{
                                listener.onAdShowFailed();
                            }
                        }
                    }
                });
        // imageViews stays null for a video item or an unrecognised pattern type, and then no
        // image binding happens.
        if (imageViews != null) {
            adData.bindImageViews(imageViews, 0);
        }
        // mediaView is sure to exist here, because hasVideo only becomes true inside render. All
        // the media callbacks are left empty.
        if(hasVideo) {
            adData.bindMediaView(mediaView.getContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(WindAdError error) {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {

                }
            });
        }

    }

    /**
     * The media view is centred, full width and as tall as its content. A pattern type other than
     * 1, 2 or 3 leaves hasVideo false and imageViews null, so onAttach binds only the interaction
     * views.
     */
    void render(Activity activity) {
        mediaView = new MediaViewLayout(activity);
        FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearParams.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(linearParams);
        // 1: 视频; 2、3: 图片
        switch (adData.getAdPatternType()) {
            case 1:
                hasVideo = true;
                LogWrapper.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case 2:
            case 3:
                ImageView imageView = new ImageView(activity);
                // A fresh list and view are created on every call, so rendering again replaces the
                // earlier image slot together with the new mediaView.
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                mediaView.getContainer().addView(imageView,ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                hasVideo = false;
                LogWrapper.logDebug(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    public void loadAd() {
        if (adData != null) {
            try {
                adData.destroy();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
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
        // This returns null, not an empty list, so callers have to check for null.
        return null;
    }


    @Override
    public String getButtonText() {
        return adData.getCTAText();
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public String getIconUrl() {
        return adData.getTitle();
    }

    @Override
    public String getSourceName() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public View getAdView() {
        // This is null until render has run.
        return mediaView;
    }
}
