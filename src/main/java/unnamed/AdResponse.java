/*
 * fastjson maps each public field from the JSON key in its JSONField annotation, so the Java names
 * can change as long as the annotation keys stay. Keys missing from the reply leave fields null,
 * so adGroups or items may be absent when there is no bid.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Sigmob 服务端竞价的回复（AdInfoRequest 按 JSON 解析）：adGroups 的第一项为出价，
 * priceText 为价格（分），token 用于按竞价结果加载，winNoticeUrl/lossNoticeUrl 为竞胜/竞败通知地址；无出价时 errorMessage 说明原因
 */
public class AdResponse {
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "seatbid")
    public List<AdGroup> adGroups;

    @JSONField(name = "errmsg")
    public String errorMessage;

    public static class AdGroup {
        @JSONField(name = "bid")
        public List<AdItem> items;

        public static class AdItem {
            @JSONField(name = "id")
            public String bidId;

            /**
             * Kept as text, so callers must parse it before comparing prices.
             */
            @JSONField(name = "price")
            public String priceText;

            @JSONField(name = "adm")
            public String token;

            @JSONField(name = "nurl")
            public String winNoticeUrl;

            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }
    }
}
