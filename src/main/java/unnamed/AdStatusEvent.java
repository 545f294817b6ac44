/*
 * Immutable event that carries a single needCache flag.
 */
package unnamed;

/**
 * 启动广告状态：needCache 为 true 时需要缓存广告
 */
public class AdStatusEvent {

    public final boolean needCache;

    public AdStatusEvent(boolean needCache) {
        this.needCache = needCache;
    }
}
