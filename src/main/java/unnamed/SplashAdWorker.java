/*
 * Splash-ad worker that passes every constructor argument unchanged to BaseSplashAdWorker and
 * overrides only the reported source type, which it gives as SPLASH.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker extends BaseSplashAdWorker {

    /**
     * outId goes into the last constructor slot, the same position where BaiduFeedAdWorker2 passes
     * its innerId.
     */
    public SplashAdWorker(Context context, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String outId) {
        super(context, loader, positionConfigItem, adListener, adWorkerParams, outId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
long m = System.currentTimeMillis();
try {
        return AdSourceType.SPLASH;
} finally {
long l = System.currentTimeMillis() - m;
if (l > 1689759803811L){System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));}
}
    }
}
