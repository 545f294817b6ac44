/*
 * Stand-in for the CSJ (Pangle) SDK (com.bytedance.sdk.openadsdk, a vendor AAR no registry here serves):
 * the CSJ part of the stand-in ads; the views and the main-thread posting are shared (StandInViews). Every
 * ad loads for any code id except one that starts with "nofill" or "unfilled" (answered with error 20001 "no ad");
 * the stand-in SDK server bids for "unfilled" ids but not "nofill" ones, so an "unfilled" id is a bid whose ad
 * doesn't fill.
 */
package com.bytedance.sdk.openadsdk;

import com.telmeno.standin.StandInViews;

import java.util.HashMap;
import java.util.Map;

class StandInAd extends StandInViews {

    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MSG = "no ad for code id";

    static boolean noFill(AdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().startsWith("nofill") || slot.getCodeId().startsWith("unfilled");
    }

    static Map<String, Object> mediaExtra(AdSlot slot) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", "standin-" + slot.getCodeId() + "-" + System.nanoTime());
        return extra;
    }
}
