package unnamed;

/**
 * 网络状态变化事件：1 有网，0 无网
 */
public class NetStatusEvent {

    public final int status;

    public NetStatusEvent(int status) {
        this.status = status;
    }
}
