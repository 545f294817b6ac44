/*
 * Each default method forwards to its partner: onAdReady to reportEcpm, onAdStart to fetchArpu,
 * and back again. An implementation therefore overrides one of each pair, and callers may use
 * either name.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告上报策略：每次展示时以加载器回调 onAdReady（reportEcpm），定时上报时回调 onAdStart（fetchArpu），
 * 有值要上报时经 LoadCallback 交回，按 getPriority 区分上报类型。实现类覆盖其中一个名字即可。
 */
public interface AdStrategy {

    default void onAdReady(AdLoader adLoader, LoadCallback callback) {
        reportEcpm(adLoader, callback);
    }

    default void reportEcpm(AdLoader adLoader, LoadCallback callback) {
        onAdReady(adLoader, callback);
    }

    default void onAdStart(LoadCallback callback) {
        fetchArpu(callback);
    }

    default void fetchArpu(LoadCallback callback) {
        onAdStart(callback);
    }

    /**
     * Has no default and must be implemented.
     */
    int getPriority();

    /** 策略算出的上报值 */
    interface LoadCallback {
        void onResult(String data);

        /**
         * accept and onArpuUpdated both forward to onResult, so implementing onResult alone is
         * enough.
         */
        default void accept(String data) {
            onResult(data);
        }

        default void onArpuUpdated(String data) {
            onResult(data);
        }
    }
}
