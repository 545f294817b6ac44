package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励，即 {@link a}
 */
public class ExtraRewardInfo extends a {
}
