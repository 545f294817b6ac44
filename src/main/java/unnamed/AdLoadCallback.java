/*
 * Receives the outcome of a configuration load: either a PositionConfigBean or an error code with
 * its message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

/**
 * 广告配置加载回调接口
 */
public interface AdLoadCallback {
    void onConfigLoaded(PositionConfigBean config);
    void onError(int errorCode, String errorInfo);
}
