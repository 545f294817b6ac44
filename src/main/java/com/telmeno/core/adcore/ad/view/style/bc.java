package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 即 {@link BannerAdRender}；p() 即 release()
 */
public class bc extends BannerAdRender {

    public bc(Context context, ViewGroup container) {
        super(context, container);
    }

    public void p() {
        release();
    }
}
