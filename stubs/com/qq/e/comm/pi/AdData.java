/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.comm.pi;

/** 广告数据的报价：getECPM() 为分，getECPMLevel() 为价格档位（没有时为空串） */
public interface AdData {

    int getECPM();

    String getECPMLevel();
}
