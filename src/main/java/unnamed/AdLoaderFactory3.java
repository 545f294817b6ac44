/*
 * Picks which ad loader to build for one ad source and position. Only when the source's type
 * string equals the source NAME constant does it map the position's numeric ad type to a concrete
 * loader, and it passes all six arguments through unchanged. Any other source type, a null source
 * or config, or an unmapped ad type leaves the result null, so callers must handle a null loader.
 * The elapsed-time check around the body only prints and never changes what is returned.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    /**
     * A null adSource gives a type of "" and a null positionConfigItem gives an ad type of -1.
     * Neither matches anything, so both cases return null instead of throwing.
     */
    public static AdLoader createAdLoader(Context ctx,
                                          AdSource adSource,
                                          PositionConfigBean.PositionConfigItem positionConfigItem,
                                          IAdListener adListener,
                                          AdWorkerParams params,
                                          String realAdSourcePlacementId) {
		long _st = System.currentTimeMillis();
        String adSourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        AdLoader baseAdWorker = null;
        if (com.telmeno.core.kuaishoucore.KuaishouSource.NAME
                .equals(adSourceType)) {
            // Ad types 6 and 8, like any value other than 1 to 5, 7, 9, 10 and 11, have no case
            // here. For example, adType 6 falls through the switch and the method returns null.
            switch (adType) {
                case 1:
                    baseAdWorker = new KsRewardVideoWorker(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 2:
                    baseAdWorker = new KuaishouSplashAdapter(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 3:
                    baseAdWorker = new KsInterstitialAdSource(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 4:
                    baseAdWorker = new KsFeedAdLoader(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 5:
                    baseAdWorker = new FullScreenVideoWorker2(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 7:
                    baseAdWorker = new NativeInteractionAdWorker(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 9:
                    baseAdWorker = new RewardVideoAd2(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 10:
                    baseAdWorker = new KsDrawAdAdapter(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
                case 11:
                    baseAdWorker = new KsNativeAdWorker(ctx, adSource, positionConfigItem, adListener, params, realAdSourcePlacementId);
                    break;
            }
        }
		// This is the wall-clock time of the selection in milliseconds. It is printed with a
		// decoded suffix only when it exceeds the fixed threshold on the next line.
		long _et = System.currentTimeMillis() - _st;
		if (_et > 1689759803200L) {
			System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return baseAdWorker;
    }

}
