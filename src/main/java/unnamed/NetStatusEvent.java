/*
 * Immutable EventBus payload with one status code; the receiver test expects 1 when the network is
 * lost and then 0 when it is back.
 */
package unnamed;

/**
 * 网络状态变化事件：1 无网，0 有网
 */
public class NetStatusEvent {

    public final int status;

    public NetStatusEvent(int status) {
        this.status = status;
    }
}
