package com.telmeno.core.statistics.third_party;

/**
 * 即 {@link ThirdPartyStatistics}
 */
public class a {

    public static ThirdPartyStatistics a() {
        return ThirdPartyStatistics.getInstance();
    }
}
