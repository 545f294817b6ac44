/*
 * Splash worker built on TencentNativeAdWorker. When the request params supply a banner container,
 * it renders into a BannerAdRender placed there, and it keeps that render so it can be released on
 * the next wrap or on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerAdRender;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker3 extends TencentNativeAdWorker {
    /**
     * Holds the most recent banner render, or null if none was made or it has been released.
     */
    private BannerAdRender bannerView;
    public SplashAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adRequestParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, adListener, adRequestParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected g wrapperRender(g render) {
        ViewGroup viewGroup = null;
        if(params != null){
            viewGroup = params.getBannerContainer();
        }
        // If there are no params or no container, the parent's wrapped render is returned and no
        // banner is kept.
        if(viewGroup == null){
            return super.wrapperRender(render);
        }
        BannerAdRender banner = new BannerAdRender(application, viewGroup);
        // Any earlier banner is released before it is replaced, so at most one BannerAdRender is
        // held.
        if(this.bannerView != null){
            this.bannerView.release();
        }
        this.bannerView = banner;
        return banner;
    }

    @Override
    public void destroy() {
        // The parent teardown runs first. The banner is then released and cleared, so a second
        // destroy releases nothing twice.
        super.destroy();
        if(this.bannerView != null){
            this.bannerView.release();
            this.bannerView = null;
        }
    }
}
