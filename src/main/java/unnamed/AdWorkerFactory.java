/*
 * Picks the ad loader for one ad source and one placement config. It returns a loader only when
 * the source's type string equals GDTSource.NAME. The placement's ad type then selects one of
 * eleven worker classes, and every worker is built with the same six arguments. Any other source
 * type, ad type, null source or null config gives null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdWorkerFactory {

    /**
     * Only constructs the worker and returns it. Callers must handle a null result, which comes
     * back whenever the source or ad type has no match.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adPosition) {
        long _m_s = System.currentTimeMillis();
        // With an empty default, the hashCode call below never sees null. A null adSource
        // therefore matches no case and ends with a null loader.
        String sdkType = ("");
        if (adSource != null){
            sdkType = adSource.getSourceType();
        }
        // A value of -1 matches no ad-type case. A null config gives null even when the source
        // type matches.
        int adType = -1 ;
        if (positionConfigItem !=null){
            adType = positionConfigItem.getAdType();
        }

        AdLoader controller = null;
        String supportedSourceType = com.telmeno.core.gdtcore.GDTSource.NAME;
        byte sourceIndex = -1;
        // The hash switch is only a quick filter. The equals check below decides the match, so a
        // different string with the same hash leaves sourceIndex at -1.
        switch(sdkType.hashCode()) {
        case 70423:
            if (sdkType.equals(supportedSourceType)) {
                sourceIndex = 0;
            }
        // Case 70423 has no break, so it falls through to here. Both matching and non-matching
        // types then pass through the sourceIndex switch.
        default:
            switch(sourceIndex) {
            case 0:
                // For example, adType 9 builds GdtInterstitialAdWorker2, while adType 5 hits the
                // default break and leaves controller null.
                switch(adType) {
                default:
                    break;
                case 3:
                    controller = new TencentNativeExpressAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPosition);
                    break;
                case 6:
                    controller = new RewardVideoAdapter(context,adSource,positionConfigItem, adListener,adWorkerParams, adPosition);
                    break;
                case 7:
                    controller = new TencentNativeAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPosition);
                    break;
                case 8:
                    controller = new SplashAdWorker4(context,adSource,positionConfigItem,adListener,adWorkerParams,adPosition);
                    break;
                case 9:
                    controller = new GdtInterstitialAdWorker2(context,adSource,positionConfigItem,adListener,adWorkerParams,adPosition);
                    break;
                case 10:
                    controller =  new GdtBannerAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPosition);
                    break;
                case 11:
                    controller = new GdtNativeAdWorker(context,adSource,positionConfigItem,adListener,adWorkerParams,adPosition);
                    break;
                case 12:
                    controller = new GdtInterstitialAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, adPosition);
                    break;
                case 13:
                    controller = new RewardVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams,adPosition);
                    break;
                case 22:
                    controller = new SplashAdWorker3(context, adSource, positionConfigItem, adListener, adWorkerParams, adPosition);
                    break;
                case 23:
                    controller = new GdtInterstitialAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, adPosition);
                    break;
                }
            // The inner ad-type switch has no break after it, so the matched case also falls
            // through to here and returns the worker it built.
            default:
                long _m_t = System.currentTimeMillis() - _m_s;
                if (_m_t > 1689759805178L){
                    System.out.println(_m_t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return controller;
            }
        }
    }
}
