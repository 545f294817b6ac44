/*
 * Adds no behaviour of its own: the constructor hands all six arguments unchanged to
 * BaiduExpressAdLoader. Loading, showing and callbacks are therefore entirely the parent's, and
 * only the class type tells it apart.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 百度信息流模板（智能优选）广告，即 {@link BaiduExpressAdLoader}
 */
public class BaiduFeedStyleAdWorker extends BaiduExpressAdLoader {

    public BaiduFeedStyleAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }
}
