/*
 * Builds and shows a debug menu once the storage-write permission is granted, using the blankj
 * PermissionUtils request chain. requestAndShowDebugMenu starts an asynchronous request: the
 * rationale hook always re-requests, a denial only shows a toast, and a grant assembles a
 * DebugPanel of six entries and shows it. Four entries open a panel through a private method of
 * the callback object; the other two are device-info models built by DebugModelFactory and
 * DebugModelFactory2. The panel is rebuilt from scratch on every grant.
 */
package com.telmeno.core.debug;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.utils.toast.ToastUtils;
import com.telmeno.core.debugtools.DebugPanel;
import com.telmeno.core.debugtools.DebugPanelFactory;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

/**
 * 负责申请权限并展示Debug menu入口
 */

public class DebugMenuLauncher {

    /**
     * Host activity passed to every model and sub-panel; the panel itself is created from
     * AdConfig.getContext() instead.
     */
    private final Activity activity;
    /**
     * Stays null until the first grant and is replaced on each later grant, so it only ever refers
     * to the most recently shown panel.
     */
    private DebugPanel debugPanel;

    /**
     * Keeps the activity only; nothing is requested until requestAndShowDebugMenu is called.
     */
    public DebugMenuLauncher(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns right after starting the request; the menu appears later, from onGranted. request()
     * must stay last in the chain, because the rationale, callback and theme have to be set before
     * the flow starts.
     */
    public void requestAndShowDebugMenu(){
        long currentTimeMillis = System.currentTimeMillis();
        // The lambda's own activity parameter is the library's transient UtilsTransActivity, not
        // the field.
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale((activity, shouldRequest) -> {
            DebugMenuLauncher.handleRationale(activity, shouldRequest);
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted){
                long currentTimeMillis = System.currentTimeMillis();
                // Both info models are built anew on each grant, so their values reflect the state
                // at the moment the menu opens.
                DebugModel old = DebugModelFactory.buildDebugModel(activity);
                DebugModel agora = DebugModelFactory2.createDebugModel(activity);
                // Entries appear in the order they are added. The method references bind to the
                // anonymous FullCallback, because `this` here is that callback, so each click runs
                // one of its private open methods below.
                debugPanel = DebugPanelFactory.create(AdConfig.getContext())
                        .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openLogSwitchPanel))
                        .addDebugModel(old)
                        .addDebugModel(agora)
                        .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openAdDebugPanel))
                        .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openCheckResultPanel))
                        .addDebugModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), this::openAdSourcePanel));
                // Shown only after every entry has been added.
                debugPanel.show();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802550L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied){
                long currentTimeMillis = System.currentTimeMillis();
                ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802550L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A new AdDebugPanel is created on every click, so no state carries over between
            // openings.
            private void openAdDebugPanel(){
                long currentTimeMillis = System.currentTimeMillis();
                new AdDebugPanel(activity).show2();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802550L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens a fresh LogSwitchPanel for the host activity on every click.
            private void openLogSwitchPanel(){
                long currentTimeMillis = System.currentTimeMillis();
                new LogSwitchPanel(activity).showLogSwitchPanel();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802550L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens a fresh CheckResultPanel on every click.
            private void openCheckResultPanel(){
                long currentTimeMillis = System.currentTimeMillis();
                new CheckResultPanel(activity).show();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802550L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Opens a fresh AdSourceSwitchPanel on every click.
            private void openAdSourcePanel(){
                long currentTimeMillis = System.currentTimeMillis();
                new AdSourceSwitchPanel(activity).showAdSourcePanel();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689759802550L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).theme(ScreenUtils::setFullScreen).request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802551L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always calls again(true), so the request goes ahead with no explanation step; the transient
     * activity is not used.
     */
    private static void handleRationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest){
        long currentTimeMillis = System.currentTimeMillis();
        shouldRequest.again(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689759802551L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
