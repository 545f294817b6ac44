/*
 * Picks and builds the concrete Baidu ad loader for one ad slot. create reads the platform name
 * from the source and the ad style code from the position config, and only when the platform
 * equals BaiduSource.NAME does it map the style code to a loader class; every branch passes the
 * same six arguments through unchanged. A null source yields a non-Baidu platform and a null
 * config yields style -1, so either case returns null, as does any style outside 2 to 15 or any
 * other platform. Callers must therefore handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory {

    /**
     * Builds a new loader on each call with nothing cached, so two calls with the same source and
     * config produce two independent loader instances sharing the same listener and params
     * objects.
     */
    public static AdLoader create(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        long startTime = System.currentTimeMillis();
        // Falling back to a non-null value when source is null keeps the equals call below from
        // throwing.
        String adPlatform = source != null ? source.getSourceType() : "";
        // -1 matches no case label, so a missing config leaves adLoader null even for a Baidu
        // source.
        int adStyle = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader adLoader = null;

        if (adPlatform.equals(com.telmeno.core.baiducore.BaiduSource.NAME)) {
            // Example: a Baidu source whose config has ad type 3 gets BaiduRewardVideoLoader,
            // while type 1 or 16 falls through every case and leaves adLoader null.
            switch (adStyle) {
                case 2:
                    adLoader = new BaiduSplashLoader(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 3:
                    adLoader = new BaiduRewardVideoLoader(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 4:
                    adLoader = new BaiduFeedAdWorker(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);

                    break;

                case 5:
                    adLoader = new BaiduFullScreenVideoWorker(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 6:
                    adLoader = new BaiduInteractionAd(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 7:
                    adLoader = new BaiduBannerLoader(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 8:
                    adLoader = new BaseSplashAdWorker(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 9:
                    adLoader = new BaiduFeedStyleAdWorker(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 10:
                    adLoader = new BaiduFeedAdWorker2(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 11:
                    adLoader = new BaiduFeedAdWorker3(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;
                case 12:
                    adLoader = new BaiduNativeFeedAdWorker(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

                case 14:
                    adLoader = new BaiduFullVideoAd(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;
                case 15:
                    adLoader = new BaiduInterstitialAdWorker(ctx, source, positionConfigItem, adListener, adWorkerParams, tag);
                    break;

            }
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803821L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null whenever the platform was not Baidu or the style code matched no case.
        return adLoader;
    }
}
