/*
 * Wraps another StatFilter and forwards each shouldFilter call to it, so an event is filtered
 * exactly when the wrapped filter filters it. A null delegate lets every event through, because
 * the && stops before any call is made.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 将调用委托给内部过滤器的简单封装。
 */
class DelegatingStatFilter implements com.telmeno.core.statistics.support.StatFilter {

    private final com.telmeno.core.statistics.support.StatFilter delegate;

    DelegatingStatFilter(com.telmeno.core.statistics.support.StatFilter delegate) {
        this.delegate = delegate;
    }

    /**
     * 遵循委托的布尔判断结果，保持调用语义一致。
     */
    @Override
    public boolean shouldFilter(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        boolean filtered = delegate != null && delegate.shouldFilter(eventName, params);  long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802210l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));} return filtered;
    }
}
