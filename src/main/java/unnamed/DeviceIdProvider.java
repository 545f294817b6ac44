/*
 * Gives the channel from ChannelReader and the Android ID from DeviceInfo. getDid is just another
 * name for getDeviceId and returns the same value.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.utils.DeviceInfo;

/**
 * 渠道号与设备 ID
 */
public class DeviceIdProvider {

    public static String getChannel(Context context) {
        return ChannelReader.getChannel(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getAndroidId(context);
    }

    public static String getDid(Context context) {
        return getDeviceId(context);
    }
}
