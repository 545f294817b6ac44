/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves): the Sigmob part
 * of the stand-in ads (this class is the stand-in's own, not an SDK class); the views and the main-thread
 * posting are shared (StandInViews). Every ad loads for any placement id except one that starts with
 * "nofill" (answered with WindAdError.ERROR_SIGMOB_NO_FILL).
 */
package com.sigmob.windad;

import com.telmeno.standin.StandInViews;

public final class StandInAd extends StandInViews {

    private StandInAd() {
    }

    public static boolean noFill(WindAdRequest request) {
        String placementId = request.getPlacementId();
        return placementId == null || placementId.startsWith("nofill");
    }

    /** 全屏广告：盖在最上层的 Activity 之上，关闭时移除。没有 Activity 时返回 false */
    public static boolean showFullScreen(String label, Runnable onClick, Runnable onClose) {
        return showFullScreen(null, label, onClick, onClose);
    }
}
