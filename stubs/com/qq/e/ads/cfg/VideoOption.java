/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.cfg;

/** 视频播放设置；替身广告没有视频，设置不起作用 */
public class VideoOption {

    private VideoOption() {
    }

    public static final class AutoPlayPolicy {
        /** 只在 Wi-Fi 下自动播放 */
        public static final int WIFI = 0;
    }

    public static final class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
