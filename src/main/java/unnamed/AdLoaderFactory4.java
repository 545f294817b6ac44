/*
 * Chooses an ad loader implementation for a source and an ad position, returning null when the
 * source or ad type is not one it handles.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory4 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener callback, AdWorkerParams params, String versionCode) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null source becomes an empty type and a null position becomes ad type -1; neither
        // matches below, so the result is null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;
        AdLoader adLoader = null;
        // 0 when the source type is the one handled by this factory
        int sourceMatch = -1;
        // Switching on the hash code narrows the choice, and equals() confirms the name, since two
        // different strings can share a hash code.
        switch (sourceType.hashCode()) {
            case -1818601297:
                if (sourceType.equals(com.telmeno.core.sigmobcore.SigmobSource.NAME)) {
                    sourceMatch = 0;
                    break;
                }
                break;
        }
        if (sourceMatch == 0) {
            // Ad types 1 to 4 each select a different adapter class; any other type leaves the
            // loader null.
            if (adType == 1) {
                adLoader = new SplashAdAdapter(context, adSource, adPositionItem, callback, params, versionCode);
            } else if (adType == 2) {
                adLoader = new SigmobRewardAdapter(context, adSource, adPositionItem, callback, params, versionCode);
            } else if (adType == 3) {
                adLoader = new WindInterstitialAdWorker(context, adSource, adPositionItem, callback, params, versionCode);
            } else if (adType == 4) {
                adLoader = new SigmobFeedAd(context, adSource, adPositionItem, callback, params, versionCode);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759804126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
