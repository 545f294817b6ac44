/*
 * Builds the statistics filter for callers: an UploadEventFilter with no delegate, so only its own
 * event-list and parameter rules decide whether an event is dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 统计过滤器工厂。
 */
public class StatFilterFactory {

    /**
     * 创建统计过滤器。
     */
    public com.telmeno.core.statistics.support.StatFilter createFilter() {
        long startTime = System.currentTimeMillis();
        UploadEventFilter filter = new UploadEventFilter(null);  long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802210l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));} return filter;
    }
}
