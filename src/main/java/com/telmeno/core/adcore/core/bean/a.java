package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励（激励视频的追加奖励）；调用方也以 {@link ExtraRewardInfo} 之名创建
 */
public class a {
}
