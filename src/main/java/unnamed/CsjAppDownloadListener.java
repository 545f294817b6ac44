/*
 * Passes its loader to AdDownloadListener and adds nothing, so download events are handled
 * entirely by the parent.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 穿山甲下载类广告的下载回调，即 {@link AdDownloadListener}
 */
public class CsjAppDownloadListener extends AdDownloadListener {

    public CsjAppDownloadListener(AdLoader adLoader) {
        super(adLoader);
    }
}
