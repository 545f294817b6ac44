/*
 * Asks for the external storage write permission and, once it is granted, opens the debug tools
 * window with two models: the app info model from DebugInfoMenu and a one-entry model whose action
 * hands off to DebugMenuHelper.requestDebugPermission. That handoff asks for the permission again
 * before the detailed menu is built. On denial a toast is always shown, and a finishing dialog
 * comes first when the permission was denied for good.
 */
package com.syvetor.main.debug;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试信息弹窗
 */
public class DebugLauncher {

    /**
     * 显示调试工具菜单
     */
    public static void openDebugTools(Activity activity) {
        // The rationale hook answers again(true), so the system prompt is retried rather than
        // cancelled. The theme makes the library's transparent permission activity full screen.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((activity1, shouldRequest) -> onRationale(activity1,
                        shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // The append order below sets the display order: the app info model first,
                        // then the entry that opens the detailed menu.
                        DebugModel appDebugInfo = DebugInfoMenu.createDebugModel(activity);
                        // The lambda does not run now; it runs only when the user picks this
                        // entry.
                        DebugModel debugModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> openTools(activity));
                        DebugToolsManager.with(AppHelper.getApplication())
                                .appendDebugModel(appDebugInfo)
                                .appendDebugModel(debugModel).show();
                    }

                    // Goes through DebugMenuHelper so the permission is checked again before that
                    // menu is built.
                    private static void openTools(Activity activity) {
                        DebugMenuHelper.requestDebugPermission(activity);
                    }


                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The forever-denied list is non-empty only when the system will not
                        // prompt again, and only then does the dialog appear. The toast below is
                        // shown in both cases.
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
     * Answering again(true) skips any explanation step, so the system request is shown again
     * straight away.
     */
    private static void onRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }
}
