/*
 * Singleton with three flags that start false; each getter returns its field unchanged.
 */
package com.syvetor.business.utils;

/**
 * 服务端下发的开关（审核模式、功能开关、渠道切换）；未下发时均为关
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private boolean reviewMode;
    private boolean featureEnabled;
    private boolean channelSwitchOn;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isReviewMode() {
        return reviewMode;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isChannelSwitchOn() {
        return channelSwitchOn;
    }
}
