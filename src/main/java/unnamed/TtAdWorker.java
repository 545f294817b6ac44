/*
 * Bidding ad loader that gets its bid token from TTAdSdk for a slot built by createAdSlot. On a
 * load failure it records a failure stat and then calls loadNext. Its show step performs no
 * rendering of its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

/**
 * 媒体竞价广告
 */
public class TtAdWorker extends CsjBiddingAdLoader {

    public TtAdWorker(Context ctx, AdSource sdkSite, PositionConfigBean.PositionConfigItem position, IAdListener adListener,
                      AdWorkerParams adWorkerParams, String adId) {
        super(ctx, sdkSite, position, adListener, adWorkerParams, adId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Each call builds a new slot with createAdSlot and asks TTAdSdk's ad manager for a token
        // for it. The token string is returned unchanged.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805115l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
        }
        return biddingToken;
    }

    @Override
    protected void doShow(Activity ac) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805115l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void handleLoadFailure() {
        long startTime = System.currentTimeMillis();
        // The failure stat is recorded before loadNext, so it is attributed to this worker before
        // control passes on.
        loadFailStat(StringDecoder.decrypt(new byte[] {}, new byte[] {}));
        loadNext();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759805115l) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[] {}, new byte[] {}));
        }
    }
}
