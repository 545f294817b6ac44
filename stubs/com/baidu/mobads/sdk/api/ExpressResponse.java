/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

/** 模板信息流广告：render() 后回调渲染结果，视图进入窗口时回调曝光 */
public class ExpressResponse {

    private final Context context;
    private final String codeId;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    /**
     * Always "100" in this stub, whereas the real SDK reports the eCPM level of the ad it
     * returned.
     */
    public String getECPMLevel() {
        return "100";
    }

    public int getStyleType() {
        return 0;
    }

    public void biddingSuccess(String price) {
    }

    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = StandInAd.exposingView(context, "Baidu express ad " + codeId,
                () -> listener.onAdClick(), () -> listener.onAdExposed());
        // Reports width and height 0 here, while the real SDK reports the size of the rendered
        // template.
        StandInAd.post(() -> listener.onAdRenderSuccess(view, 0, 0));
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
