/*
 * Shows a one-model debug window holding the channel item from DebugTools, once the storage
 * permission is granted. The denial handling matches the launchers. A static helper maps the
 * current host prefix to an environment display name.
 */
package com.syvetor.main.debug;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import com.syvetor.vipgift.AppConfig;

public class DebugToolsPresenter {

    /**
     * Set once in the constructor. Used to build the channel item and to show the denial dialog
     * and toast.
     */
    private Activity activity;

    public DebugToolsPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示调试工具菜单
     */
    public void showDebugTools() {

        // The rationale answers again(true), so a declined prompt is retried at once.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((activity1, shouldRequest) -> onRationale(activity1,
                        shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The model is created with the application context, while the channel
                        // item is built from the held activity.
                        DebugModel model = DebugModel.newDebugModel(
                                AppHelper.getApplication(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .appendItem(DebugTools.buildChannelItem(activity));

                        DebugToolsManager.with(AppHelper.getApplication()).appendDebugModel(model)
                                .show();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The dialog appears only when the permission was denied for good. The
                        // toast shows on every denial.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showDialogFinishing(activity, StringDecoder.decode(new byte[]{},
                                    new byte[]{}), false);
                        }
                        ToastUtils2.show(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                })
                .theme(ScreenUtils::setFullScreen)

                .request();

    }

    /**
     * Retries the system prompt instead of showing an explanation.
     */
    private static void onRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

    /**
     * 获取当前后台环境的名称
     */
    public static String getServerEnvName() {
        // Compares the prefix with four candidates in order, and the first match picks the name.
        // The meaning of the true argument comes from RequestParamBuilder.
        String appTextEnv = RequestParamBuilder.resolveHostPrefix(true);

        if(StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(appTextEnv)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }else if(AppConfig.ENV_NAME.equals(appTextEnv)){
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(appTextEnv)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }else if(StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(appTextEnv)) {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }

        // An unmatched prefix, including a null one, yields an empty string rather than null.
        return "";
    }
}
