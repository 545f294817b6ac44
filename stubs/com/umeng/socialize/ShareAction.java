/*
 * Stand-in for UMeng Share's ShareAction (com.umeng.umsdk:share-core), which no registry here serves:
 * collects the platform and content of one share; UMShareAPI.doShare carries it out.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

    final Activity activity;
    SHARE_MEDIA platform;
    ShareContent content;
    String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }
}
