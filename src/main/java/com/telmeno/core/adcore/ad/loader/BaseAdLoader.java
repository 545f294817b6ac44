/*
 * Adds server-side bidding state to AdLoader: onS2sBidResult stores the token, price and notice
 * URLs, puts the price into the loader's eCPM and then starts loading. After the group compares
 * prices, the win and loss overrides turn prices into cents. Only when isBiddingModeS2s() is true
 * do they call the notice hooks, which subclasses override. By default S2S is off and both hooks
 * do nothing.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 可走服务端竞价（S2S）的加载器：子类在 loadAfterInit() 里先向竞价服务出价，得到结果后调
 * onS2sBidResult(..) 记下 token、价格与输赢通知地址，再 startLoad() 按 token 加载；不竞价时直接 startLoad()。
 * 比价结束后，S2S 模式下竞胜调 requestBidding()、竞败调 reportBiddingResult() 回传结果。
 */
public abstract class BaseAdLoader extends AdLoader {

    /** 服务端竞价的出价（元）；未竞价时为 null */
    protected Double s2sBidPrice;
    /** 服务端竞价返回的 token，按它加载广告；未竞价时为 null */
    protected String s2sBidInfo;
    /** 竞胜通知地址 */
    protected String biddingRequestUrl;
    /** 竞败通知地址 */
    protected String reportUrl;
    /** 竞胜时回传的成交价（分） */
    protected int requestEcpm;
    /** 竞败时胜出方的价格（分） */
    protected int resultEcpm;
    /** 竞败时胜出的加载器 */
    protected AdLoader biddingLoader;

    public BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
    }

    /** 是否按服务端竞价加载 */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** 开始加载（竞价时已有 s2sBidInfo） */
    protected void startLoad() {
        loadAd();
    }

    /** 服务端竞价成功：记下结果并按 token 加载 */
    protected void onS2sBidResult(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        s2sBidInfo = token;
        s2sBidPrice = price;
        biddingRequestUrl = winNoticeUrl;
        reportUrl = lossNoticeUrl;
        // A null price leaves the eCPM unchanged, so the layer may keep 0 and be left out of the
        // group's price comparison.
        if (price != null) {
            setCurADSourceEcpmPrice(price);
        }
        startLoad();
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        super.biddingECPMWin(secondLoader);
        // Yuan to cents with half-up rounding, e.g. 12.345 gives 1234.5 and then 1235.
        requestEcpm = (int) Math.round(getEcpm() * 100);
        if (isBiddingModeS2s()) {
            requestBidding();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        biddingLoader = winner;
        // A null winner records 0 and sends no loss notice.
        resultEcpm = winner == null ? 0 : (int) Math.round(winner.getEcpm() * 100);
        if (isBiddingModeS2s() && winner != null) {
            reportBiddingResult();
        }
    }

    /** S2S 竞胜：回传竞胜通知 */
    protected void requestBidding() {
    }

    /** S2S 竞败：回传竞败通知 */
    protected void reportBiddingResult() {
    }
}
