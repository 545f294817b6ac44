/*
 * Builds and shows the detailed debug menu once the storage permission is granted. The window
 * holds a model from buildDebugModel plus one entry that opens DebugPanel. buildDebugModel wraps
 * the signature, IP, device ids, channel, activation data and flag in copyable items. Items made
 * by createDebugItem keep the value read at build time. The IP item queries the user service each
 * time its value is asked for. The three activation items hold the bean read once at build time
 * and read its fields when asked. The class is package-private and is reached from DebugLauncher's
 * entry action.
 */
package com.syvetor.main.debug;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.List;

import unnamed.AppSignUtils;

class DebugMenuHelper {

    /**
     * Same permission flow as the launchers. The window contents depend on the grant callback
     * below.
     */
    static void requestDebugPermission(Activity activity) {
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((activity1, shouldRequest) -> onRationale(activity1,
                        shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        // The info model is listed first and the DebugPanel entry second. The
                        // entry's lambda calls openTools only when the entry is picked.
                        DebugToolsManager.with(AdConfig.getApplication())
                                .appendDebugModel(buildDebugModel(activity))
                                .appendDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openTools(activity))).show();

                    }

                    // Kept apart so the lambda above stays a single call. Any failure is handled
                    // inside openDebugTools.
                    private static void openTools(Activity activity) {
                        openDebugTools(activity);
                    }


                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Denial here shows only a toast, with no separate branch for permanent
                        // denial.
                        ToastHelper.show(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)

                .request();
    }

    /**
     * again(true) retries the system prompt straight away instead of showing an explanation.
     */
    private static void onRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * Any exception thrown while building or showing DebugPanel is caught and printed, so a
     * failure leaves the current debug window open instead of crashing the app.
     */
    private static void openDebugTools(Activity activity) {
        try {
            new DebugPanel(activity).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only builds the model. The caller appends it to DebugToolsManager and shows it.
     */
    static DebugModel buildDebugModel(Activity activity) {

        DebugModelItem webItem = createDebugItem(AdConfig.getWebInfo(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // When the current signature tag equals the default tag, the first decoded string becomes
        // the item's title, otherwise the second. The tag itself becomes the item's value below.
        String appSign = AppSignUtils.getSignTag(
                AdConfig.getApplication()).equals(
                AppSignUtils.getDefaultSignTag(AdConfig.getApplication())) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        String appSignTag = AppSignUtils.getSignTag(AdConfig.getApplication());
        DebugModelItem appTag = createDebugItem(appSignTag, appSign);

        DebugModelItem itemIp = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
                if (wxUserInfo == null) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return wxUserInfo.getCurrentIp() + "\n" + wxUserInfo.getCurrentCity();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The OAID and CDID are read once here, and each item keeps that value.
        DebugModelItem oaidItem = createDebugItem(AdConfig.getDeviceIds().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdidTag = createDebugItem(AdConfig.getDeviceIds().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem btChannel = createDebugItem(AdConfig.getChannel(activity), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read once. The three items below keep this reference and each falls back to a decoded
        // string while it is null.
        DeviceActivateBean deviceActivateBean = DeviceActivateManager.getInstance().getActivateBean();
        DebugModelItem isNatureChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // String.valueOf turns the boolean field into "true" or "false".
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem btTag = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem btIdea = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // The flag is turned into a string once, when the model is built.
        DebugModelItem flag = createDebugItem(String.valueOf(AdConfig.getFlag()), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // appendItem order is the display order. The signature item is listed first even though
        // the web item was built earlier, and the flag is listed last.
        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .appendItem(appTag)
                .appendItem(itemIp)
                .appendItem(oaidItem)
                .appendItem(cdidTag)
                .appendItem(webItem)
                .appendItem(btChannel)
                .appendItem(isNatureChannel)
                .appendItem(btTag)
                .appendItem(btIdea)
                .appendItem(flag);

        return debugModel;
    }

    // 创建一个可复制的调试项
    private static DebugModelItem createDebugItem(String titleValue, String titleTag) {
        // Both strings are captured when the item is created and returned unchanged on every call.
        // A null value passes straight through to the item.
        return new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        return titleValue;
                    }

                    @Override
                    public String showTitle() {
                        return titleTag;
                    }
                });
    }

}
