package unnamed;

/**
 * 会员状态变化事件
 */
public class VipStateEvent {
}
