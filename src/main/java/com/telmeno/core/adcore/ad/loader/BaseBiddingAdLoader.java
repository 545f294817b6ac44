/*
 * Base for loaders that report bid outcomes through one win URL and one loss URL. postBidResponse
 * stores the URLs and moves to the main thread, dropping the result if the layer's timeout has
 * already fired. onBidResponse runs on the calling thread: it stores token and URLs, tags the
 * statistics request id and converts cents to yuan before handleBiddingSuccess. The win and loss
 * overrides capture the second price (yuan) and the winning price (cents) before handing off to
 * the superclass.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.HandlerUtils;

/**
 * 按单个竞价通知地址上报输赢的加载器（快手、Sigmob）：竞得时记下 winNoticeUrl/lossNoticeUrl，
 * 比价结束后子类在 sendWinNoticeRequests()/sendLossNoticeRequests() 里按价格替换地址并上报
 */
public abstract class BaseBiddingAdLoader extends AdLoader {

    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** 竞得时第二高的价格（元） */
    protected double secondPrice;
    /** 竞败时胜出方的价格（分） */
    protected int winningPrice;
    /** 本层最长等待（毫秒），即瀑布流每层的加载时限 */
    protected long bestWaiting = AdLoaderStratifyGroup.LOAD_TIMEOUT_MS;
    /** 竞价得到的加载 token（Sigmob 按它加载） */
    protected String biddingToken;

    public BaseBiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /** 上报用的本广告价格（元） */
    protected double getEcpmByProperty() {
        return getEcpm();
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        // With no second bidder, secondPrice keeps its earlier value, 0 at first.
        if (secondLoader != null) {
            secondPrice = secondLoader.getEcpm();
        }
        super.biddingECPMWin(secondLoader);
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        if (winner != null) {
            // E.g. a winner at 8.5 yuan gives 850 cents.
            winningPrice = (int) Math.round(winner.getEcpm() * 100);
        }
        super.biddingECPMLoss(winner);
    }

    /** 出价到手（快手）：记下通知地址，回主线程按 adm 加载；本层已超时则丢弃 */
    protected void postBidResponse(String adm, Double price, String winUrl, String lossUrl) {
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        HandlerUtils.postToMainThread(() -> {
            // isTimeOut is set by the group's timeout runnable, so a response arriving after that
            // is discarded, though the URLs above are already stored.
            if (!isTimeOut) {
                handleBiddingSuccess(adm, price, winUrl, lossUrl);
            }
        });
    }

    /** 出价到手（Sigmob）：价格单位为分，记下通知地址，按 token 加载 */
    protected void onBidResponse(String requestId, double price, String bidId, String token, String winUrl, String lossUrl) {
        biddingToken = token;
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        mStatisticsAdBean.setPlacementRequestId(requestId);
        // Cents to yuan, e.g. 1250 becomes 12.5.
        handleBiddingSuccess(token, price / 100.0, winUrl, lossUrl);
    }
}
