/*
 * Plain holder for global configuration with public fields.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * 服务器下发的全局广告配置
 */
public class GlobalConfigBean {

    /** 频控配置；未下发时为 null */
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {

        /** 1 为开启频控 */
        public int frequencySwitch;
    }
}
