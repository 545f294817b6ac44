/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

/** 自渲染广告请求 */
public class WindNativeAdRequest extends WindAdRequest {

    public WindNativeAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
