/*
 * Holds a fixed table from subscriber class to its subscribed methods, filled by two static blocks
 * that run in source order when the class loads. CommonWebViewActivity handles AccountStateEvent,
 * and CommonWebViewFragment handles AccountStateEvent and PushBoundedList, all on the main thread.
 * getSubscriberInfo returns the matching entry or null.
 */
package unnamed;

import com.syvetor.business.push.PushBoundedList;
import com.syvetor.business.router.account.AccountStateEvent;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WebEventSubscriberIndex implements EventSubscriberIndex {
    /**
     * Must stay above both static blocks, because static initializers run top to bottom. The
     * second block, even though it sits below getSubscriberInfo, still needs the map to exist
     * already.
     */
    private static final Map<Class<?>, EventSubscriberInfo> subscriberInfoMap = new HashMap<Class<?>, EventSubscriberInfo>();

    static {
        SimpleEventSubscriberInfo info = new SimpleEventSubscriberInfo(CommonWebViewActivity.class,
                true, new EventSubscriberMethod[]{
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountStateEvent.class, ThreadMode.MAIN),
        });
        putSubscriberInfo(info);
    }

    private static void putSubscriberInfo(EventSubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class, so a subclass of the activity or fragment gets null. Both
        // branches return the lookup result unchanged.
        EventSubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }

    static {
        // The fragment is registered under its own key. Because the key is the class, a second
        // entry for the same class would overwrite the first.
        SimpleEventSubscriberInfo info = new SimpleEventSubscriberInfo(CommonWebViewFragment.class,
                true, new EventSubscriberMethod[]{
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountStateEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), PushBoundedList.class, ThreadMode.MAIN),
        });
        putSubscriberInfo(info);
    }

}
