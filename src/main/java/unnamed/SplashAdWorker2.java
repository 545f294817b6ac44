/*
 * Feed ad worker that reports itself as a splash source. When the caller's params supply a banner
 * container, it renders into that container through a BannerAdRender instead of the feed renderer.
 * wrapperRender builds a new render on each such call and releases the one it held before, so
 * bannerRender holds at most one live render. destroy runs the superclass teardown first, then
 * releases and clears that render.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker2 extends FeedAdWorker {
    public SplashAdWorker2(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, sourceConfig, positionConfigItem, requestListener, adWorkerParams, adId);

    }

    /**
     * Holds the last render built by wrapperRender; this class releases it when it is replaced or
     * on destroy, and it is null when none was built.
     */
    private com.telmeno.core.adcore.ad.view.style.BannerAdRender bannerRender;
    @Override
    protected com.telmeno.core.adcore.ad.view.style.g wrapperRender(com.telmeno.core.adcore.ad.view.style.g render) {

        long startTime = System.currentTimeMillis();
        com.telmeno.core.adcore.ad.view.style.BannerAdRender banRender;
        ViewGroup bannerContainer = null;
        // params may be null, which leads to the same feed path as a missing container.
        if (null != params) {
            bannerContainer = params.getBannerContainer();
        }

        // With no container, the superclass render is returned and bannerRender keeps whatever it
        // held.
        if (null == bannerContainer) {
            com.telmeno.core.adcore.ad.view.style.g superRender = super.wrapperRender(render);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1689759805125l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return superRender;
        } else {
            banRender = new com.telmeno.core.adcore.ad.view.style.BannerAdRender(application, bannerContainer);
        }
        // Releases the earlier render before the field is overwritten, since once it is replaced
        // no other reference here could release it.
        if (bannerRender != null) {
            bannerRender.release();
        }
        this.bannerRender = banRender;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805125l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return banRender;
    }

    @Override
    protected AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();
        // Reported as splash, although loading and rendering come from the feed worker.
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805125l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {

        long startTime = System.currentTimeMillis();
        super.destroy();
        if (bannerRender != null) {
            bannerRender.release();
            // Cleared so that a second destroy call does not release the same render again.
            bannerRender = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1689759805125l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
