/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, a vendor AAR no registry here serves).
 */
package com.baidu.mobads.sdk.api;

/** 请求参数（替身不读取） */
public class RequestParameters {

    public static class Builder {

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
