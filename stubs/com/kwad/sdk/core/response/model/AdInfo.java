/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model, a vendor AAR no registry here serves).
 */
package com.kwad.sdk.core.response.model;

/** 一条广告的信息 */
public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
