/*
 * Stand-in for UMeng Share's UMImage (com.umeng.umsdk:share-core), which no registry here serves:
 * an image to share, from a bitmap or a URL, with an optional thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    final Bitmap bitmap;
    final String url;
    UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
