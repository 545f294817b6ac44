package unnamed;

/**
 * 账号状态变化事件
 */
public class AccountEvent {
}
