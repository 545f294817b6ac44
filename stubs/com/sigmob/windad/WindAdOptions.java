/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad;

/** 初始化参数：应用 ID 与应用密钥 */
public class WindAdOptions {

    /**
     * The id and key are dropped here; the SDK keeps them for its start.
     */
    public WindAdOptions(String appId, String appKey) {
    }
}
