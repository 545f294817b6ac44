package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.b;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.AdRender;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseAdController;
import unnamed.LogWrapper;

/**
 * 一个广告源（平台 + 代码位）的加载器。AdWorker 按广告位配置为每一项建一个，依次调用 load()；
 * 子类在 loadAfterInit()（或 loadAd()）里向平台 SDK 请求广告，成功时回调 adListener.onAdLoaded()，
 * 失败时调用 loadFailStat(..) 和 loadNext() 交给下一个；展示时 AdWorker 调 showAd(..) 进而 doShow(..)。
 */
public abstract class AdLoader {

    protected final String AD_LOG_TAG;
    protected Context context;
    protected Context application;
    protected AdSource source;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 平台的代码位 ID */
    protected String positionId;
    /** 应用的广告位 ID */
    protected String sceneAdId;
    protected int positionType;
    /** 请求方式，5 为竞价 */
    protected int property;
    protected int adStyle;
    /** 信息流、插屏等自渲染广告的数据，由 renderNativeView()/renderNativeInteraction() 展示 */
    protected BaseAdController<?> nativeAdData;
    protected StatisticsAdBean mStatisticsAdBean;
    /** 本层加载已超时（AdWorker 已转向下一层），迟到的回调应丢弃 */
    protected volatile boolean isTimeOut;
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /** 视频声音：0 未设置（按平台默认），1 静音，2 有声 */
    protected int mutedConfig;
    /** 平台已回调加载成功 */
    protected boolean loadSucceed;

    /** 竞价价格，单位：分 × 1000 */
    protected int bidPrice;
    protected double winPrice;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected AdLoader winnerLoader;
    protected int randomCsjSeqId;
    protected String targetCSJPrimeId;

    private double ecpm;
    private AdLoaderStratifyGroup group;
    private boolean nextRequested;
    private boolean shown;
    private String lastError = "";

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = listener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem.getAdId();
        this.positionType = positionConfigItem.getAdPositionType();
        this.property = positionConfigItem.getProperty();
        this.AD_LOG_TAG = "AdCore_" + source.getSourceType();
        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(source.getSourceType());
        mStatisticsAdBean.setAdType(positionConfigItem.getAdType());
        mStatisticsAdBean.setAdPositionType(positionType);
        setCurADSourceEcpmPrice(positionConfigItem.getEcpm());
    }

    void attach(AdLoaderStratifyGroup group) {
        this.group = group;
    }

    /** AdWorker 调用：开始请求 */
    final void load() {
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        try {
            loadAfterInit();
        } catch (Throwable t) {
            LogWrapper.logError(AD_LOG_TAG, positionId + " load crashed: " + t);
            loadFailStat(String.valueOf(t));
            loadNext();
        }
    }

    /** 请求入口；默认直接 loadAd() */
    protected void loadAfterInit() {
        loadAd();
    }

    /** 向平台请求广告；不支持请求的加载器按失败处理 */
    protected void loadAd() {
        handleLoadFailure();
    }

    protected void handleLoadFailure() {
        loadFailStat("this loader does not request ads");
        loadNext();
    }

    /** 本层失败，交给下一层（每个加载器只生效一次） */
    public void loadNext() {
        if (nextRequested) {
            return;
        }
        nextRequested = true;
        if (group != null) {
            group.onLoaderFailed(this);
        }
    }

    protected void loadFailStat(String msg) {
        lastError = msg == null ? "" : msg;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        LogWrapper.logError(AD_LOG_TAG, sceneAdId + "/" + positionId + " load failed: " + lastError);
        StatisticsController.getInstance(application).reportAdEvent("ad_load_fail", mStatisticsAdBean, lastError);
    }

    protected void loadFailStat(int code, String msg) {
        loadFailStat(code + ": " + msg);
    }

    protected void showFailStat(String msg) {
        LogWrapper.logError(AD_LOG_TAG, sceneAdId + "/" + positionId + " show failed: " + msg);
        StatisticsController.getInstance(application).reportAdEvent("ad_show_fail", mStatisticsAdBean, msg);
    }

    String getLastError() {
        return lastError;
    }

    /** AdWorker 调用：展示已加载的广告 */
    public final void showAd(Activity activity) {
        shown = true;
        try {
            setAdvertisersEvent();
        } catch (Throwable t) {
            LogWrapper.logDebug(AD_LOG_TAG, "advertiser info unavailable: " + t);
        }
        doShow(activity);
    }

    /** 是否已展示过 */
    public boolean isShow() {
        return shown;
    }

    /** 展示；默认不支持展示 */
    protected void doShow(Activity activity) {
        showFailStat("this loader cannot show");
        notifyShowFailed(new ErrorInfo(-1, "this loader cannot show"));
    }

    private void notifyShowFailed(ErrorInfo error) {
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(error);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    /** 广告形式；未声明时按广告位类型取，对不上时为 null */
    protected AdSourceType getAdSourceType() {
        return AdSourceTypeHelper.getAdSourceType(this);
    }

    protected boolean isVideo() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    /** 广告主信息（标题、应用名等），子类从平台广告对象读取 */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** 展示前把广告主信息写入统计 */
    protected void setAdvertisersEvent() {
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    /** 广告视图被隐藏 */
    public final void pause() {
        onStop();
    }

    public void destroy() {
        onDestroy();
    }

    // ---- 竞价 ----

    public boolean isBiddingMode() {
        return property == 5;
    }

    /** 把通知地址里的宏换成取值；宏为空串（隐藏字符串）时原样返回，否则 replace 会在每个字符间插入取值 */
    protected static String replaceMacro(String url, String macro, String value) {
        return macro.isEmpty() ? url : url.replace(macro, value);
    }

    /** 竞价成功：记下价格与通知地址，然后按 adm 加载 */
    protected void handleBiddingSuccess(String adm, Double price, String winNoticeJson, String lossNoticeJson) {
        double yuan = price == null ? 0 : price;
        bidPrice = (int) Math.round(yuan * 100 * 1000);
        winNoticeUrls = winNoticeJson;
        lossNoticeUrls = lossNoticeJson;
        setCurADSourceEcpmPrice(yuan);
        applyPriceToAdm();
        loadAd();
    }

    /** 把成交价写入 adm */
    protected void applyPriceToAdm() {
    }

    /** 竞价成功但按 adm 加载无广告 */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void biddingECPMWin(AdLoader secondLoader) {
        sendWinNoticeRequests();
    }

    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        if (winner != null) {
            winPrice = winner.getEcpm();
        }
        sendLossNoticeRequests();
    }

    protected void sendWinNoticeRequests() {
    }

    protected void sendLossNoticeRequests() {
    }

    /** 本广告的 eCPM（元） */
    protected void setCurADSourceEcpmPrice(double ecpm) {
        this.ecpm = ecpm;
        mStatisticsAdBean.setAdEcpm(ecpm);
    }

    public double getEcpm() {
        return ecpm;
    }

    // ---- 激励回调参数 ----

    /** 激励视频服务端回调用的用户 ID：设备 ID */
    protected String makeRewardCallbackUserid() {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /** 激励视频服务端回调的附加数据（JSON），encode 为 true 时做 URL 编码 */
    protected String makeRewardCallbackExtraData(boolean encode) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("positionId", sceneAdId);
            extra.put("placementId", positionId);
            extra.put("source", source.getSourceType());
            extra.put("prdId", AdConfig.getParams() == null ? "" : AdConfig.getParams().getPrdId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return encode ? Uri.encode(extra.toString()) : extra.toString();
    }

    // ---- 自渲染广告 ----

    /** 把 nativeAdData 渲染进 params 的容器 */
    protected void renderNativeView() {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (nativeAdData == null || container == null) {
            showFailStat(nativeAdData == null ? "no native ad data" : "no banner container");
            notifyShowFailed(new ErrorInfo(-1, "nothing to render the native ad into"));
            return;
        }
        render(context, container);
    }

    /** 把 nativeAdData 作为弹窗展示 */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null) {
            showFailStat("no native ad data or activity");
            notifyShowFailed(new ErrorInfo(-1, "no native ad data or activity"));
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout box = new FrameLayout(activity);
        // 渲染视图被关闭（移出容器）时关掉弹窗
        box.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(box);
        dialog.show();
        render(activity, box);
    }

    private void render(Context ctx, ViewGroup container) {
        g render = wrapperRender(new AdRender(ctx, container));
        nativeAdData.setStyle(render);
        render.a(nativeAdData);
    }

    /** 子类可替换或包装默认渲染 */
    protected g wrapperRender(g render) {
        return render;
    }

    // ---- 其他 ----

    protected void debugToast(String msg) {
        if (AdConfig.isDebug()) {
            Toast.makeText(application, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public AdSource getSource() {
        return source;
    }

    /** 本加载器所在的瀑布流；未加入时为 null */
    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return group;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public SceneAdRequest getSceneAdRequest() {
        return new SceneAdRequest(sceneAdId);
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /** 放入预加载缓存的加载器 */
    public AdLoader toCache() {
        return this;
    }

    public b getAdInfo() {
        b info = new b();
        info.b(source.getSourceType());
        info.a(getAdSourceType());
        info.d(sceneAdId);
        info.a(ecpm);
        return info;
    }
}
