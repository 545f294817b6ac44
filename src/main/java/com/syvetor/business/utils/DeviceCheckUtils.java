/*
 * Holds static checks on the build channel and the device id, each comparing one runtime value
 * against strings decoded by StringDecoder. checkChannelAllowed reads AppSettings.umChannel, and
 * isTargetBrand reads the id that DeviceIdProvider gives for the application. buildStringList only
 * returns decoded strings. No state is kept between calls.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DeviceIdProvider;

/** * 设备/渠道校验工具 */
public class DeviceCheckUtils {

    /**
     * 校验当前渠道是否允许。
     */
    public static boolean checkChannelAllowed() {
        // The channel value is the receiver of equals, so it must be non-null whenever the array
        // below has entries.
        String channel = AppSettings.umChannel;
        // Each entry of the inline array is a blocked channel. The first match logs and returns
        // false; reaching the end of the array logs and returns true.
        for (String checkChannel : Arrays.asList(new String[]{})) {
            if (channel.equals(checkChannel)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 检查设备是否为目标品牌
     *
     * @return 如果设备是目标品牌，则返回 true，否则返回 false。
     */
    public static boolean isTargetBrand() {
        // Each check below compares one decoded constant with this id. The first of the ten that
        // matches returns true; if none match, the result is false.
        String deviceId = DeviceIdProvider.getDeviceId(AppHelper.getApplication());
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceId)) {
            return true;
        }
        return false;
    }

    public static List<String> buildStringList() {
        // A new mutable list is built on every call, holding two decoded strings in a fixed order,
        // so callers may change it freely.
        List<String> channels = new ArrayList<>();
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channels;
    }
}
