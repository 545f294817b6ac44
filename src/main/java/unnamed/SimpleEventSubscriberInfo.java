/*
 * EventBus index entry for one subscriber class. getSubscriberMethods turns each
 * EventSubscriberMethod description into a SubscriberMethod and resolves the reflective Method
 * with find every time it is asked. The superclass gets null in place of a method index.
 */
package unnamed;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.AbstractSubscriberInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 索引中一个订阅类的订阅方法。方法按名字查找；找不到同名方法时，取该类里唯一一个以该事件类型为参数的公开方法。
 */
public class SimpleEventSubscriberInfo extends AbstractSubscriberInfo implements EventSubscriberInfo {

    private final EventSubscriberMethod[] methods;

    public SimpleEventSubscriberInfo(Class<?> subscriberClass, boolean shouldCheckSuperclass,
                                     EventSubscriberMethod[] methods) {
        super(subscriberClass, null, shouldCheckSuperclass);
        this.methods = methods;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // Synchronized; each call allocates a new array sized like methods and repeats the
        // reflection for every entry.
        SubscriberMethod[] result = new SubscriberMethod[methods.length];
        for (int k = 0; k < methods.length; k++) {
            EventSubscriberMethod info = methods[k];
            result[k] = new SubscriberMethod(find(info), info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return result;
    }

    private Method find(EventSubscriberMethod info) {
        Method found = null;
        for (Method method : getSubscriberClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            // Candidates are only public one-argument methods whose parameter is exactly the event
            // type; subtypes and other methods are skipped.
            if (params.length != 1 || params[0] != info.eventType || !Modifier.isPublic(method.getModifiers())) {
                continue;
            }
            // An exact name match wins at once, even if another candidate was already seen.
            if (method.getName().equals(info.methodName)) {
                return method;
            }
            // A second candidate that is not a name match throws, because the choice would be
            // ambiguous.
            if (found != null) {
                throw new EventBusException("Several subscriber methods for " + info.eventType + " in "
                        + getSubscriberClass());
            }
            found = method;
        }
        // No candidate at all also throws, so a wrong index entry fails when the methods are first
        // requested.
        if (found == null) {
            throw new EventBusException("No subscriber method for " + info.eventType + " in " + getSubscriberClass());
        }
        return found;
    }
}
