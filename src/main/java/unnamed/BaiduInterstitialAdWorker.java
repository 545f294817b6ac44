/*
 * Adds no behaviour of its own: the constructor hands all six arguments unchanged to
 * BaseSplashAdWorker. Loading, showing and callbacks are therefore entirely the parent's, and only
 * the class type tells it apart.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 百度模板插屏广告，即 {@link BaseSplashAdWorker}
 */
public class BaiduInterstitialAdWorker extends BaseSplashAdWorker {

    public BaiduInterstitialAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                     IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
