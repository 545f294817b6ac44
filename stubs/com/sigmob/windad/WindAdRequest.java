/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad;

import java.util.Map;

/** 广告请求：广告位 ID、用户 ID 与附加参数 */
public class WindAdRequest {

    private final String placementId;

    /**
     * userId and options are dropped here; the SDK sends them with the ad request.
     */
    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
