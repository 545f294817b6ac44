package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励（激励视频的追加奖励）
 */
public class ExtraRewardInfo {
}
