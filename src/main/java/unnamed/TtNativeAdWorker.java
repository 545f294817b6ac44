/*
 * Feed ad worker whose only addition is showing through renderNativeInteraction with the given
 * activity. Construction passes every argument straight to FeedAdWorker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class TtNativeAdWorker extends FeedAdWorker {

    public TtNativeAdWorker(Context context, AdSource sdkSite, PositionConfigBean.PositionConfigItem positionConfig,
                            IAdListener listener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, sdkSite, positionConfig, listener, adWorkerParams, adUnitId);
    }

    @Override
    protected void doShow(Activity ac) {
        long startTime = System.currentTimeMillis();
        // Showing delegates entirely to renderNativeInteraction. The activity is handed over
        // without any check here, so any null handling rests with that method.
        renderNativeInteraction(ac);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805115l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
        }
    }
}
