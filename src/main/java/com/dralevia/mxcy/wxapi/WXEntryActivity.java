/*
 * Subclasses the shared WXEntryActivity unchanged, so it exists under this package.
 */
package com.dralevia.mxcy.wxapi;

public class WXEntryActivity extends com.syvetor.business.wx.WXEntryActivity {
}
