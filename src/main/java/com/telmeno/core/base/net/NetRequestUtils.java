/*
 * Alias of NetConfig that adds getUrl, which passes its arguments straight to buildUrl.
 */
package com.telmeno.core.base.net;

/**
 * {@link NetConfig} 的别名
 */
public class NetRequestUtils extends NetConfig {

    /** 即 {@link NetConfig#buildUrl(String, String, String)} */
    public static String getUrl(String host, String servicePath, String funName) {
        return buildUrl(host, servicePath, funName);
    }
}
