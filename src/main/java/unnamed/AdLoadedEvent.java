/*
 * Event carrying a dsbridge CompletionHandler that the receiver uses to answer the page.
 */
package unnamed;

import wendu.dsbridge.CompletionHandler;

/**
 * 页面询问启动状态：主页面通过 handler 把广告状态回给页面
 */
public class AdLoadedEvent {

    public final CompletionHandler handler;

    public AdLoadedEvent(CompletionHandler handler) {
        this.handler = handler;
    }
}
