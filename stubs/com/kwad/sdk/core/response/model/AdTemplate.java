/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/** 一次广告返回的数据 */
public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
