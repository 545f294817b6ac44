/*
 * Stand-in for UMeng Share's UMWeb (com.umeng.umsdk:share-core), which no registry here serves:
 * a web link to share, with title, description and thumbnail.
 */
package com.umeng.socialize.media;

public class UMWeb {

    final String url;
    String title;
    String description;
    UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
