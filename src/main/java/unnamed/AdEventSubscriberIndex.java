/*
 * Keeps a fixed table from subscriber class to the methods that class subscribes, filled once when
 * the class loads. Only MainActivity is registered, with five handlers, each bound to one event
 * type on the main thread. getSubscriberInfo returns that entry, or null for any other class.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class AdEventSubscriberIndex implements EventSubscriberIndex {
    /**
     * Declared above the static block so the map exists before the block fills it. Moved below the
     * block, it would still be null during registration.
     */
    private static final Map<Class<?>, EventSubscriberInfo> subscriberInfoMap = new HashMap<Class<?>, EventSubscriberInfo>();

    static {
        SimpleEventSubscriberInfo info = new SimpleEventSubscriberInfo(MainActivity.class,
                true, new EventSubscriberMethod[]{
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), WebViewEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoadedEvent.class, ThreadMode.MAIN, 0, true),
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), VipStateEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                new EventSubscriberMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), AdStatusEvent.class, ThreadMode.MAIN),
        });
        putSubscriberInfo(info);
    }

    private static void putSubscriberInfo(EventSubscriberInfo subscriberInfo) {
        subscriberInfoMap.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by exact class, so a subclass of MainActivity gets null here. Both
        // branches return the same value as the lookup itself.
        EventSubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
