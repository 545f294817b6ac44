/*
 * Runs an event script inside the web view of whichever activity is on top, if that activity has
 * one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.view.CommonPullToRefreshWebView;

/**
 * 游戏页服务：把事件脚本交给当前页面里的游戏页执行
 */
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void dispatchEvent(String event) {
        Activity activity = ActivityUtils.getTopActivity();
        // If no activity is on top, or its layout lacks that view id, the event is dropped without
        // any error.
        CommonPullToRefreshWebView page = activity == null ? null : activity.findViewById(R.id.share_order_webView);
        if (page != null) {
            page.getRefreshableView().evaluateJavascript(event);
        }
    }
}
