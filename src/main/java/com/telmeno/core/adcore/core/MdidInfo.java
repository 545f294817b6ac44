/*
 * Immutable pair of supplementary device identifiers; each value is stored as given, including
 * null.
 */
package com.telmeno.core.adcore.core;

/**
 * 设备补充标识（OAID、CDID）
 */
public class MdidInfo {

    private final String oaid;
    private final String cdid;

    public MdidInfo(String oaid, String cdid) {
        this.oaid = oaid;
        this.cdid = cdid;
    }

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
