/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, a vendor AAR no registry here serves): the Kuaishou
 * part of the stand-in ads; the views and the main-thread posting are shared (StandInViews). Every ad loads
 * for any pos id except one whose digits start with "404" or "405" (a Kuaishou pos id is a number, so the other
 * stand-ins' "nofill" prefix can't be used), answered with error 40003 "no ad". The SDK stand-in server bids for
 * "405" ids but not "404" ones, so a "405" id is a bid whose ad doesn't fill.
 */
package com.kwad.sdk.api;

import com.telmeno.standin.StandInViews;

import java.util.HashMap;
import java.util.Map;

class StandInAd extends StandInViews {

    static final int NO_AD_CODE = 40003;
    static final String NO_AD_MSG = "no ad for pos id";

    static boolean noFill(KsScene scene) {
        String posId = String.valueOf(scene.getPosId());
        return posId.startsWith("404") || posId.startsWith("405");
    }

    static Map<String, Object> mediaExtra(KsScene scene) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("llsid", "standin-" + scene.getPosId() + "-" + System.nanoTime());
        return extra;
    }
}
