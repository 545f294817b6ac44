/*
 * A DWebView that passes each scroll change to one optional listener and, after each script it is
 * asked to run, may run one extra fixed script. The extra script runs only when DebugSwitch is
 * enabled and a property read from PropertiesStore equals an expected value. That check is made
 * once and cached in enabledCache for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugSwitch;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    private OnScrollListener scrollListener;
    private Boolean enabledCache;
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    /**
     * Receives the same new and previous scroll offsets that onScrollChanged gets, after the
     * superclass has handled them.
     */
    public interface OnScrollListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (DebugSwitch.isEnabled()) {
            // enabledCache stays null until the first script runs with the debug switch on, so the
            // property is read at most once and later changes to it are not seen.
            if (enabledCache == null) {
                enabledCache = checkConfigEnabled();
            }
            if (enabledCache) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private boolean checkConfigEnabled() {
        return TextUtils.equals(PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{})),
                StringDecoder.decode(new byte[]{},new byte[]{}));
    }
}
