/*
 * Assembles the device, user and channel information model that DebugMenuLauncher shows as one of
 * its entries. buildDebugModel turns each value into a DebugModelItem and appends sixteen of them,
 * in a fixed order, to one titled DebugModel. Items made through createItem hold strings captured
 * at build time. The anonymous items for IP, nature channel, activity channel and winning idea
 * compute their value each time defaultValue() is called. Those last three read fields of a
 * DeviceActivateBean fetched once per build.
 */
package com.telmeno.core.debug;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import unnamed.DeviceInfo;
import unnamed.NetworkUtils2;

// 构建设备与渠道信息的调试面板数据
class DebugModelFactory {

    /**
     * Item creation order differs from display order: appendItem at the end decides the order
     * shown, starting with deviceId and ip rather than oaId. Reads go through AdConfig, DeviceInfo
     * and NetworkUtils2 on the calling thread.
     */
    static DebugModel buildDebugModel(Activity activity){
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem oaId = createItem(AdConfig.getOaId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title is one of two strings, picked by whether the unique ID equals the Android ID.
        // getUniqueId is called again on the next line for the value itself.
        String deviceIds = DeviceInfo.getUniqueId(AdConfig.getContext()).equals(DeviceInfo.getAndroidId(AdConfig.getContext())) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem deviceId = createItem(DeviceInfo.getUniqueId(AdConfig.getContext()), deviceIds);
        // The value is read from the user service on each defaultValue() call, not at build time,
        // so a login after the panel opens can still show up.
        DebugModelItem ip = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue(){
                long currentTimeMillis = System.currentTimeMillis();
                WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
                // Without user info a fixed placeholder is returned instead of the IP and city.
                if (wxUserInfo == null) {
                    String noUserInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1689759802552L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return noUserInfo;
                }
                // The IP and city are joined with a newline so they show on two lines. A null
                // field is written out as the text "null" by string concatenation.
                String ipInfo = wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ipInfo;
            }

            @Override
            public String showTitle(){
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        DebugModelItem gaid = createItem(AdConfig.getDeviceIdentifiers().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createItem(AdConfig.getDeviceIdentifiers().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This item's value is always the empty string.
        DebugModelItem phone = createItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem pkgName = createItem(AdConfig.getPackageName(activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Fetched once per build and may be null. Each of the three items below checks for null in
        // defaultValue(), but reads the bean's fields at call time.
        DeviceActivateBean bean = DeviceActivateManager.getInstance().getDeviceActivateBean();
        DebugModelItem isNature = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue(){
                long currentTimeMillis = System.currentTimeMillis();
                String isNature;
                if (bean == null) {
                    isNature = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // String.valueOf turns the field into text, for example "true" or "false" if
                    // it is a boolean.
                    isNature = String.valueOf(bean.isNatureChannel);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isNature;
            }

            @Override
            public String showTitle(){
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        DebugModelItem activityChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue(){
                long currentTimeMillis = System.currentTimeMillis();
                // A non-null bean's activityChannel is returned unchanged, so it may itself be
                // null.
                String channel = bean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : bean.activityChannel;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return channel;
            }

            @Override
            public String showTitle(){
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        DebugModelItem winningItem = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue(){
                long currentTimeMillis = System.currentTimeMillis();
                // As with the channel, a non-null bean's winningIdea is passed through unchanged.
                String winningIdea = bean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : bean.winningIdea;
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return winningIdea;
            }

            @Override
            public String showTitle(){
                long currentTimeMillis = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        // String.valueOf makes a null theme-ID value show as "null" rather than throw.
        DebugModelItem themeIds = createItem(String.valueOf(AdConfig.getThemeIds()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Shows the ad source that belongs to the currently configured source type.
        DebugModelItem adSource = createItem(AdConfig.getAdSource(AdConfig.getAdSourceType()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is one of two fixed strings, chosen by
        // NetworkUtils2.hasMatchingNetworkInterface() at build time.
        DebugModelItem vpnConnect = createItem(NetworkUtils2.hasMatchingNetworkInterface() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The value is one of two fixed strings, chosen by DeviceInfo.isSettingEnabledB at build
        // time.
        DebugModelItem simDual = createItem(DeviceInfo.isSettingEnabledB(AdConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The same two-way choice, driven by DeviceInfo.isSettingEnabledA.
        DebugModelItem adForceWifi = createItem(DeviceInfo.isSettingEnabledA(AdConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // May be null when no location is known. Otherwise elements 0 and 1 are joined with a
        // separator string, so a non-null array needs at least two elements.
        double[] lastKnownLocation = DeviceInfo.getLastKnownLocation(AdConfig.getContext());
        String locationDesc;
        if (lastKnownLocation != null) {
            locationDesc = lastKnownLocation[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastKnownLocation[1];
        } else {
            locationDesc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        DebugModelItem locationInfo = createItem(locationDesc, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // All sixteen items go under one titled model, in the order listed. Reordering this chain
        // reorders the panel rows.
        DebugModel debugModel =
                                DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(deviceId).appendItem(ip)
                                        .appendItem(gaid).appendItem(cdid).appendItem(phone).appendItem(oaId).appendItem(pkgName).appendItem(isNature).appendItem(activityChannel).appendItem(winningItem).appendItem(themeIds)
                                        .appendItem(adSource).appendItem(vpnConnect).appendItem(simDual).appendItem(adForceWifi).appendItem(locationInfo);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModel;
    }

    /**
     * Wraps two fixed strings in an item. Both are captured when the item is created, so a later
     * change to the source value is not reflected, unlike the lazily computed anonymous items
     * above.
     */
    private static DebugModelItem createItem(final String defaultValue, final String showTitle){
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue(){
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return defaultValue;
            }

            @Override
            public String showTitle(){
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802553L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return showTitle;
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802554L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
