/*
 * Stand-in for CacheWebView's CacheType (ren.yale.android.cachewebviewlib, served only by JitPack, which this
 * machine can't reach): how the WebView resource cache behaves.
 */
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    /** 按 HTTP 缓存头处理，交给 WebView 自己缓存 */
    NORMAL,
    /** 强制缓存：有缓存就直接用，没有就下载后存起来 */
    FORCE
}
