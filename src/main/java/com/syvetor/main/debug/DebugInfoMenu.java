/*
 * Builds the information panel of the debug screen from device, account, network and request
 * values. Each value is read once while createDebugModel runs and is passed, with a decoded title,
 * to buildCopyItem, which wraps both in a DebugModelItem. The finished items are chained onto one
 * DebugModel, and the chain order, not the order of construction, sets the order of the panel. The
 * values are captured as fixed strings, so a shown panel keeps the state from when it was built
 * until createDebugModel is called again.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.IpAddressUtil;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SystemFeatureChecker;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppSettings;
import unnamed.DeviceIdProvider;
import unnamed.RouterManager;
import unnamed.UserInfo;

/**
 * 测试页面的信息菜单配置
 */
class DebugInfoMenu {
    /**
     * Every item is built through buildCopyItem; the activity argument is not read in this body,
     * and the application context from AppHelper is used instead.
     */
    static DebugModel createDebugModel(Activity activity) {
        DebugModelItem deviceId = DebugInfoMenu.buildCopyItem(DeviceIdProvider.getDeviceId(AppHelper.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or null account token is replaced by a decoded placeholder, so the item never
        // carries an empty value; getAccountToken is called a second time to get the shown value.
        DebugModelItem accountToken = DebugInfoMenu.buildCopyItem(TextUtils.isEmpty(RequestParamBuilder.getAccountToken()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : RequestParamBuilder.getAccountToken(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts as a decoded placeholder and is replaced by the user id only when one is
        // available, so a logged-out state still yields an item.
        String defaultDeviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        UserInfo userinfo = RouterManager.getInstance().getAccountService().getUserInfo();
        // Both the UserInfo and its userId are checked, because either can be missing; for
        // example, a UserInfo with a null userId keeps the placeholder.
        if (userinfo != null && userinfo.userId != null) {
            defaultDeviceId = userinfo.userId;
        }

        DebugModelItem userId = DebugInfoMenu.buildCopyItem(defaultDeviceId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String deviceIdentifierPreference;
        // Chooses between two decoded titles depending on whether the identifier sent with
        // requests equals the Android ID, so the item's title differs with the source of the
        // identifier.
        if (DeviceInfo.getAndroidId(AppHelper.getApplication()).equals(RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()))) {
            deviceIdentifierPreference = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            deviceIdentifierPreference = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        DebugModelItem deviceIdentifier = DebugInfoMenu.buildCopyItem(RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication()), deviceIdentifierPreference);
        // The retry limit is an int and is turned into text with String.valueOf, because every
        // item value is a String.
        DebugModelItem loginRetry = DebugInfoMenu.buildCopyItem(String.valueOf(PrefsManager.getInstance().getRetryLimit()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Context context = AppHelper.getApplication();
        DebugModelItem versionCode = DebugInfoMenu.buildCopyItem(String.valueOf(AppUtils2.getVersionCode(context, context.getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem ipAddress = DebugInfoMenu.buildCopyItem(IpAddressUtil.getIpAddress2(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The MdidInfo may be absent, so it and its OAID are both checked before use.
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.j.getMdidInfo();
        // Left empty when no OAID is available, so the item is still added with an empty value
        // rather than being skipped.
        String oaid = "";
        if (mdidInfo != null && mdidInfo.getOaid() != null) {
            oaid = mdidInfo.getOaid();
        }

        DebugModelItem idString = DebugInfoMenu.buildCopyItem(oaid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read from the account service on its own, separately from the userInfo.userId used
        // above, so the two items can show different values.
        String userid = RouterManager.getInstance().getAccountService().getUserId();
        DebugModelItem loginTimes = DebugInfoMenu.buildCopyItem(userid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem accountToken1 = DebugInfoMenu.buildCopyItem(AppSettings.accountToken, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The base request parameters are serialized to one JSON string with Gson, so the whole
        // set can be carried by a single item.
        String paramsString = GsonUtils.toJson(RequestParamBuilder.buildBaseParams(context));
        DebugModelItem requestParams = DebugInfoMenu.buildCopyItem(paramsString, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // One of two decoded titles is chosen from the result of SystemFeatureChecker.isSupported
        // and then shown as the item's value.
        String title = (SystemFeatureChecker.isSupported() ? StringDecoder.decode(new byte[]{100, 75, -74, -62, -33}, new byte[]{}) : StringDecoder.decode(new byte[]{-104, -127, 79, 14, 38}, new byte[]{}));
        DebugModelItem isSupported = DebugInfoMenu.buildCopyItem(title, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The append chain sets the order of the panel, which differs from the order in which the
        // items are built above; reorder here to change what the user sees.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(accountToken1).appendItem(isSupported).appendItem(deviceId).appendItem(loginTimes).appendItem(loginRetry).appendItem(versionCode).appendItem(accountToken).appendItem(userId).appendItem(deviceIdentifier).appendItem(idString).appendItem(ipAddress).appendItem(requestParams);
    }

    /**
     * The two final parameters are captured by the anonymous ISettingCopy, so the item returns the
     * same strings for its whole life whatever changes later.
     */
    private static DebugModelItem buildCopyItem(final String defaultValue, final String showTitle) {
        return (new DebugModelItemCopyFac()).createCopyItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            public String defaultValue() {
                return defaultValue;
            }

            public String showTitle() {
                return showTitle;
            }
        });
    }
}
