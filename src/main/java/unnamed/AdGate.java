/*
 * Contract for an ad-blocking policy: decide returns an int decision, and onEvent and handleReport
 * feed the policy ad events and report results.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告拦截策略接口定义
 */
public interface AdGate {

    /**
     * Implicitly public static final, so this decoded value is computed once when the interface is
     * initialized.
     */
    String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断当前广告是否需要被拦截。
     *
     * @return 决策值
     */
    int decide(String scene, String type, String tag, boolean hasClick, boolean forceShow);

    /**
     * 广告事件通知。
     */
    void onEvent(String scene, String event, String tag);

    /**
     * 处理广告上报结果。
     */
    void handleReport(String scene, String adKey, String type, int adType, String message);
}
