/*
 * Read-only holder for a server-side bidding response delivered as JSON. fromJson copies every
 * field once at construction, so later edits to the JSON object do not reach the holder.
 */
package com.telmeno.core.csjcore.bidding.pb;

import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲服务端竞价的结果（经 SDK 服务器转来）
 */
public final class CSJS2SBiddingBean {

    /**
     * Serves only as a namespace for Resp and cannot be instantiated.
     */
    private CSJS2SBiddingBean() {
    }

    public static final class Resp {

        private final String adm;
        private final String desc;
        private final int statusCode;
        private final String price;
        private final ProtocolStringList winNoticeUrls;
        private final ProtocolStringList lossNoticeUrls;

        private Resp(JSONObject json) {
            // optString and optInt never throw. A missing key gives an empty string or 0, so a
            // statusCode of 0 can also mean the key was absent.
            adm = json.optString("adm");
            desc = json.optString("desc");
            statusCode = json.optInt("statusCode");
            price = json.optString("price");
            winNoticeUrls = strings(json.optJSONArray("winNoticeUrls"));
            lossNoticeUrls = strings(json.optJSONArray("lossNoticeUrls"));
        }

        public static Resp fromJson(JSONObject json) {
            return new Resp(json);
        }

        /**
         * A null or missing array gives an empty list, never null. Each element is read with
         * optString, so the number 5 becomes "5".
         */
        private static ProtocolStringList strings(JSONArray array) {
            LazyStringArrayList list = new LazyStringArrayList();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.optString(i));
            }
            return list;
        }

        /** 广告素材标记，按它加载广告 */
        public String getAdm() {
            return adm;
        }

        public String getDesc() {
            return desc;
        }

        public int getStatusCode() {
            return statusCode;
        }

        /** 成交价（元） */
        public String getPrice() {
            return price;
        }

        public ProtocolStringList getWinNoticeUrlList_2() {
            return winNoticeUrls;
        }

        public ProtocolStringList getLossNoticeUrlList_2() {
            return lossNoticeUrls;
        }
    }
}
