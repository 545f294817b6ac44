/*
 * Banner loader for Baidu positions whose load step requests nothing from the SDK: loadAfterInit
 * records a load failure with code -100 and passes control on through loadNext. The display path
 * only toggles the banner container's visibility, relying on adView having been added by
 * addBannerView, which hides the container until doShow runs. Caching is reported as unsupported,
 * and destroy defers entirely to AdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {
    /**
     * The Baidu banner view that addBannerView places into the banner container from params.
     */
    private AdView adView;
    private final AtomicBoolean adLoaded = new AtomicBoolean(false);

    public BaiduBannerLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String tag) {
        super(context, source, positionConfigItem, listener, params, tag);
    }

    /**
     * The failure statistic is recorded before loadNext, so it is logged for this loader before
     * the next source starts loading.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds adView with width and height -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so it
     * fills the container; the container is hidden first so nothing appears until doShow makes it
     * visible.
     */
    private void addBannerView() {
        long startTime = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.GONE);
        params.getBannerContainer().addView(adView, -1, -1);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Showing only sets the container VISIBLE; it depends on the view already being in the
     * container.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always false, so this loader is never offered as reusable from a cache.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803818L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
