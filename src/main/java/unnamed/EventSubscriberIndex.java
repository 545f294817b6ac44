/*
 * An EventBus subscriber index whose lookup returns this package's EventSubscriberInfo type.
 */
package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * 事件订阅索引（EventBus 的索引类型）
 */
public interface EventSubscriberIndex extends SubscriberInfoIndex {

    @Override
    EventSubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
