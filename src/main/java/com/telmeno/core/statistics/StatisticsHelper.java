/*
 * Holds the main package bid in a volatile static field readable from any thread, storing null as
 * an empty string, and adds ad-entry path parameters to URLs.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 统计的公共信息：主包的 bid，以及打开广告页时带上的广告入口路径
 */
public class StatisticsHelper {

    private static volatile String mainBid = "";

    public static void setMainBid(String bid) {
        mainBid = bid == null ? "" : bid;
    }

    public static String getMainBid() {
        return mainBid;
    }

    /** 在地址上附上广告入口路径（场景 ID 与来源），空的部分略过 */
    public static String attachAdPath(String url, SceneAdPath path) {
        // An empty url or a null path returns the url untouched; otherwise each non-empty part is
        // appended, URL-encoded, after any existing query.
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(path.getSceneId())) {
            builder.appendQueryParameter("ad_scene_id", path.getSceneId());
        }
        if (!TextUtils.isEmpty(path.getSource())) {
            builder.appendQueryParameter("ad_source", path.getSource());
        }
        return builder.build().toString();
    }
}
