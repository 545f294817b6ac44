/*
 * An immutable description of one subscriber method for the index; all fields are final and
 * package-visible.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 索引中的一个订阅方法：方法名、事件类型、线程、优先级、是否粘性
 */
public class EventSubscriberMethod {

    final String methodName;
    final Class<?> eventType;
    final ThreadMode threadMode;
    /**
     * Passed through unchanged, with no range check.
     */
    final int priority;
    final boolean sticky;

    public EventSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        // The short form uses priority 0 and is not sticky.
        this(methodName, eventType, threadMode, 0, false);
    }

    public EventSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode, int priority,
                                 boolean sticky) {
        this.methodName = methodName;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
