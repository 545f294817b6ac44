/*
 * Mutable holder that pairs a notification channel's id with its display name; both fields are
 * public and may be null.
 */
package unnamed;

/**
 * 通知渠道信息：渠道 id 与渠道名称
 */
public class NotificationInfo {

    public String channelId;
    public String channelName;

    public NotificationInfo(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
