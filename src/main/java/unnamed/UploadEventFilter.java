/*
 * Decides whether a statistics event is dropped, using the filter list from IModuleSceneAdService,
 * which is fetched on every call, and values in the event's params. Three specially named events
 * each follow their own rule, and every other event is dropped exactly when its name is on the
 * list. When no rule drops the event, the decision passes to the delegate; with a null delegate,
 * the event is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.AppConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.List;

import org.json.JSONObject;

/**
 * 使用 IModuleSceneAdService 提供的事件名单进行过滤。
 */
class UploadEventFilter implements com.telmeno.core.statistics.support.StatFilter {

    private final com.telmeno.core.statistics.support.StatFilter delegate;

    UploadEventFilter(com.telmeno.core.statistics.support.StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject params) {
        long startTime = System.currentTimeMillis();
        final List<String> filterList = AppConfig.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt gives 0 when the key is missing or not numeric, so an absent value counts as zero
        // for the first special event.
        final int primaryValue = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final boolean primaryIsZero = (0 == primaryValue);
        // A null or empty list never matches, so without a list only the first special event's
        // zero rule can drop anything.
        final boolean inFilterList = (filterList != null && filterList.size() > 0 && filterList.contains(eventName));
        // For example, a listed event with a value of 200 here is kept, while one with 404, or
        // with the value missing so that it reads as 0, gives true.
        final boolean inFilterListNot200 = inFilterList && params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        final boolean matchesFirst = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        final boolean matchesSecond = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);
        final boolean matchesThird = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(eventName);

        // 特定事件按各自条件过滤，其余事件仅按名单过滤
        if (matchesFirst || matchesSecond || matchesThird) {
            // A special event that fails its own rule is not checked against the plain list, and
            // falls through to the delegate.
            if ((matchesFirst && primaryIsZero) ||
                    (matchesSecond && inFilterListNot200)
                    || (matchesThird && inFilterList)
            ) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689759802210l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return true;
            }
        } else if(inFilterList) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689759802210l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return true;
        }

        boolean filted = delegate != null && delegate.shouldFilter(eventName, params);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802210l) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return filted;
    }
}
