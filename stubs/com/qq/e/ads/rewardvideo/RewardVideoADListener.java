/*
 * Stand-in for the GDT (Tencent Ads) SDK (com.qq.e, a vendor AAR no registry here serves).
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface RewardVideoADListener {

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    /** 达到奖励条件；map 带服务端校验的 transId */
    void onReward(Map<String, Object> map);

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
