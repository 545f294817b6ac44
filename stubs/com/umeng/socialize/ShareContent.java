/*
 * Stand-in for UMeng Share's ShareContent (com.umeng.umsdk:share-core), which no registry here serves:
 * holds the media (a UMImage or a UMWeb) to share.
 */
package com.umeng.socialize;

public class ShareContent {

    public Object mMedia;
}
