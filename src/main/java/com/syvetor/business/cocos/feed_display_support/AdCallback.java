/*
 * Receives ad state changes as a JSON string carrying a position id and a status code.
 * Implementers must supply call. dispatch is an optional helper that parses the same string and
 * routes certain codes to default no-op hooks. Implementers therefore override only the hooks they
 * need.
 */
package com.syvetor.business.cocos.feed_display_support;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告状态回调。FeedAdManager / FeedAdDisplaySupport 把每个状态以 JSON（广告位 id 与状态码）交给 call：
 * 1 加载成功，2 加载失败，3 点击，4 展示，5 展示失败，6 关闭，7 视频播完，8 激励达成，
 * 9 奖励完成（信息流为布局后的宽高），10 跳过。
 * dispatch 按状态码转给下面的命名回调，实现方只覆写关心的那些。
 */
public interface AdCallback {

    /**
     * Receives the raw JSON string untouched; this is the only path for statuses that have no
     * named hook.
     */
    void call(String status);

    /**
     * 按状态码转给命名回调；没有命名回调的状态（失败、展示失败、激励、跳过、宽高）只经 call 送出
     */
    default void dispatch(String status, AdWorker adWorker) {
        JSONObject json;
        try {
            json = new JSONObject(status);
        } catch (JSONException e) {
            // Malformed JSON is dropped silently, and no hook runs.
            return;
        }
        // 与 FeedAdManager / FeedAdDisplaySupport 写入时相同的键：广告位 id、状态码
        String positionId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt yields 0 when the key is missing or not numeric, which lands in the default
        // branch so nothing is called.
        int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // adWorker may be null. In that case, or when no loader or source is loaded, the ad name
        // passed on is an empty string and never null.
        AdLoader loader = adWorker == null ? null : adWorker.getLoadedLoader();
        String adName = loader == null || loader.getSource() == null ? "" : loader.getSource().getSourceType();
        switch (code) {
            case 1:
                onLoaded(positionId, adWorker);
                break;
            case 3:
                onAdClicked();
                break;
            case 4:
                // Code 4 fires two hooks in order: onAdDisplay first, then onPlayStart with the
                // same position id.
                onAdDisplay();
                onPlayStart(positionId, adName);
                break;
            case 6:
                onPlayClosed(positionId, adName);
                break;
            case 7:
                onPlayCompleted(positionId, adName);
                break;
            default:
                break;
        }
    }

    /** 加载成功 */
    default void onLoaded(String positionId, AdWorker adWorker) {
    }

    /** 视频开始播放（展示） */
    default void onPlayStart(String positionId, String adName) {
    }

    /** 视频播完 */
    default void onPlayCompleted(String positionId, String adName) {
    }

    /** 关闭 */
    default void onPlayClosed(String positionId, String adName) {
    }

    default void onAdClicked() {
    }

    /** 展示 */
    default void onAdDisplay() {
    }
}
