/*
 * Maps a position config item's numeric ad type to the matching CSJ loader class. Every loader
 * receives the same context, source, item, listener, params and scene id unchanged. Any type
 * without a case yields null, so callers must check for it.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 穿山甲加载器工厂：按配置项的 adType 建加载器（与百度共用的形式用同一编号：2 开屏、3 激励视频、4 信息流、
 * 5 全屏视频、6 插屏、7 横幅），不支持的 adType 返回 null
 */
public class CsjAdLoaderFactory {

    /**
     * Builds a new loader on every call and caches nothing, so two calls with the same item give
     * two independent loaders.
     */
    public static AdLoader create(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        // The choice rests only on getAdType; the item's other fields reach the loader but never
        // change which class is built. Supporting a new type means adding a case here.
        switch (item.getAdType()) {
            case 2:
                return new CsjSplashAdLoader(ctx, source, item, listener, params, sceneAdId);
            case 3:
                return new CsjRewardVideoAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 4:
                return new FeedAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 5:
                return new FullScreenVideoAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 6:
                // 信息流广告以弹窗展示
                return new TtNativeAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 7:
                return new ExpressBannerAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 8:
                // 模板插屏
                return new ExpressNativeAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 9:
                // 模板信息流
                return new ExpressNativeAd(ctx, source, item, listener, params, sceneAdId);
            case 10:
                return new DrawFeedAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 11:
                // 模板 Draw 视频
                return new TTExpressAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 12:
                // 自渲染（原生类型 1）放进容器
                return new TTNativeAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 13:
                // 自渲染（原生类型 2）以弹窗展示
                return new NativeAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 14:
                // 全屏视频，按激励视频计
                return new TtFullScreenVideoWorker(ctx, source, item, listener, params, sceneAdId);
            case 15:
                // 全屏视频，按插屏计
                return new FullScreenVideoWorker(ctx, source, item, listener, params, sceneAdId);
            case 16:
                return new FullScreenVideoAd2(ctx, source, item, listener, params, sceneAdId);
            case 17:
                // 固定 45dp 高的模板横幅
                return new CodeAdWorker(ctx, source, item, listener, params, sceneAdId);
            case 18:
                // 信息流广告以横幅样式作开屏
                return new SplashAdWorker2(ctx, source, item, listener, params, sceneAdId);
            // Reached for 0, 1, negative numbers and anything above 18; for example, adType 19
            // gives null and no loader is created.
            default:
                return null;
        }
    }
}
