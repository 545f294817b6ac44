package com.dralevia.mxcy.wxapi;

/**
 * 微信支付结果回到这里（微信按 包名.wxapi.WXPayEntryActivity 查找），处理同 WXEntryActivity
 */
public class WXPayEntryActivity extends com.syvetor.business.wx.WXEntryActivity {
}
