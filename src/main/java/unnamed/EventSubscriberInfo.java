package unnamed;

import org.greenrobot.eventbus.meta.SubscriberInfo;

/**
 * 一个订阅类在索引中的信息
 */
public interface EventSubscriberInfo extends SubscriberInfo {
}
