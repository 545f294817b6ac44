package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 可返回广告数据的监听器。
 */
public interface AdDataListener extends IAdListener {

    /**
     * 广告数据回调。
     *
     * @param data 广告数据
     */
    void onDataReceived(Object data);
}
