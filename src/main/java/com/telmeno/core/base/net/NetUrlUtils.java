/*
 * Alias of NetConfig that adds getBaseHost, which returns getHost unchanged.
 */
package com.telmeno.core.base.net;

/**
 * {@link NetConfig} 的别名
 */
public class NetUrlUtils extends NetConfig {

    /** 即 {@link NetConfig#getHost()} */
    public static String getBaseHost() {
        return getHost();
    }
}
