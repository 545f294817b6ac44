/*
 * Banner ad worker that keeps ExpressBannerAdWorker's behaviour unchanged and only sets the
 * inherited adHeight to 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class CodeAdWorker extends ExpressBannerAdWorker {
    public CodeAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String adId) {
        super(ctx, sourceConfig, positionConfigItem, requestListener, adWorkerParams, adId);
        // This runs after the superclass constructor returns, so anything that reads adHeight
        // during that constructor still sees the earlier value.
        adHeight = 45;
    }
}
