/*
 * Launch screen that gates entry to MainActivity. onCreate drops a duplicate launcher instance,
 * takes the scheme from JsCallback and shows the privacy agreement. Agreement reports the launch
 * and runs the channel-dependent permission step, which ends in handleActivityResult either
 * directly or through onActivityResult. There the device is activated and the app moves to
 * MainActivity, carrying the scheme. A failed activation shows a dialog that offers a relaunch,
 * and after a successful one a background task waits for a stored ad ECPM value and reports it to
 * AdLoader2.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.EventReporter2;
import com.syvetor.business.statistics.RemoteVersionSync;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AdAppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.j;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.AdLoader2;
import unnamed.LoginStateManager;
import unnamed.MainThreadPoster;
import unnamed.RouterManager;

public class LaunchActivity extends BaseActivity {

    private final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Set in onCreate from JsCallback, and also writable by the generated ARouter injector.
     * gotoMainActivity forwards it only when it is non-empty.
     */
    protected String scheme;

    /**
     * Request code for MustCheckPermissionActivity, matched in onActivityResult.
     */
    private static final int REQUEST_PERMISSTION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task and the Intent carries a specific
        // category and action, it finishes at once instead of running the launch flow a second
        // time.
        if (!isTaskRoot() && getIntent().hasCategory(StringFog.decrypt(new byte[]{}, new byte[]{})) && Objects.equals(getIntent().getAction(), StringFog.decrypt(new byte[]{}, new byte[]{})))
        {
            finish();
            return;
        }
        j.m(StringFog.decrypt(new byte[]{}, new byte[]{}));
        // The scheme is resolved before the agreement dialog so it is ready whenever
        // gotoMainActivity runs.
        scheme = JsCallback.getInstance().parseIntent(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        j.a(this, new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onAgreed() {
                // In the shown code, onAgreed is the only path onward to permissions and
                // activation.
                EventReporter2.reportLaunch();
                RemoteVersionSync.INSTANCE.requestSync(-4);
                requestPermission();

            }

            @Override
            public void onButtonClick(int btnId) {
                // Button ids 0, 1 and 2 are forwarded unchanged, and any other id is ignored.
                if (btnId == 0) {
                    upLoadActionRecord(0);
                } else if (btnId == 1) {
                    upLoadActionRecord(1);
                } else if (btnId == 2) {
                    upLoadActionRecord(2);
                }
            }
        });
    }

    /**
     * The checks run in order: a non-nature channel, an allowed channel, or a disabled prompt
     * combined with skipPermission each skip straight to activation. Otherwise the permission
     * screen opens only if it is needed. Every branch except the startActivityForResult one calls
     * handleActivityResult directly.
     */
    private void requestPermission() {
        if (!isNatureChannel()) {
            LogUtils.logInfo(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }

        if (ChannelChecker.isAllowedChannel(this)) {
            handleActivityResult();
            return;
        }

        //设置不提示时，内部渠道跳过权限请求
        if (!PrefsManager.getInstance().shouldShowPrompt() && skipPermission()) {
            LogUtils.logInfo(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }

        //其他情况下需要进行权限请求
        LogUtils.logInfo(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
        // 跳转页面申请权限
        if (MustCheckPermissionActivity.needRequestPermission(this)) {
            startActivityForResult(new Intent(this,MustCheckPermissionActivity.class), REQUEST_PERMISSTION);
        } else {
            LogUtils.logInfo(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            handleActivityResult();
        }
    }

    /**
     * Returns true if any one of the four channel checks matches, and false only when none do.
     */
    private boolean skipPermission() {
        if (ChannelChecker.isSpecialChannel(this)) {
            return true;
        }
        if (ChannelChecker.isPartnerChannel(this)) {
            return true;
        }
        if (ChannelChecker.isRestrictedChannel(this)) {
            return true;
        }
        if (ChannelChecker.isSpecificChannel(this)) {
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        // Finishing removes the launch screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    private void upLoadActionRecord(int btnId) {
        RouterManager.getInstance().getAgreementService().recordAction(btnId);
    }

    /**
     * With a stored flag that has not expired, activation is still fired but with no callback, so
     * its result is not waited for and the app moves on at once. Otherwise moving to MainActivity
     * waits for the activation callback.
     */
    private void handleActivityResult() {
        if (PrefsManager.getInstance().hasStoredFlag() && !PrefsManager.getInstance().isExpired()) {
            LogUtils.logDebug(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
            return;
        }

        //进行设备激活
        deviceActivate(new ActivateCallback() {
            @Override
            public void onSuccess() {
                // When no upgrade is pending, the ECPM poll runs off the UI thread because
                // upLoadEcpm sleeps in a loop. When an upgrade is pending, a stored flag is set
                // and the ad status is posted as false instead. Both paths then open MainActivity.
                if (!PrefsManager.getInstance().isUpgradePending()) {
                    LogUtils.logDebug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    MainThreadPoster.runInBackground(this::reportEcpm);
                } else {
                    LogUtils.logDebug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
                    SpHelper spHelper = SpHelper.getInstance(AppHelper.getApplication());
                    spHelper.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                    spHelper.apply();
                    AdLoader2.getInstance().postAdStatus(false);
                }
                gotoMainActivity();
            }

            private void reportEcpm() {
                upLoadEcpm();
            }

            @Override
            public void onFailure() {
                // The dialog is built only after posting to the UI thread, because it needs a
                // window.
                MainThreadPoster.runOnUiThread(this::showFailDialog);
            }

            private void showFailDialog() {
                LaunchAppFailDialog failDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                // Showing a dialog on a finishing activity would fail, so it is shown only while
                // the activity is alive.
                if (!isFinishing()) {
                    failDialog.show();
                }
            }

            private static void relaunchApp() {
                // Restarts the app and kills the current process.
                AppUtils.relaunchApp(true);
            }
        });
    }

    //进行设备激活请求
    private void deviceActivate(ActivateCallback callback) {
        //检查权限
        int registerId;
        // registerId is 1 when the permission check passes and 2 otherwise. It is passed along
        // with the result lambda below.
        if (PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            registerId = 1;
        } else {
            registerId = 2;
        }

        LogUtils.logInfo(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + (registerId == 1 ? StringFog.decrypt(new byte[]{}, new byte[]{}) : StringFog.decrypt(new byte[]{}, new byte[]{})));
        AdAppInitializer proxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (proxy != null) {
            // Data collection is switched on before the activation request, and only when the
            // application proxy exists.
            proxy.enableDataCollection();
        }

        j.a(registerId, bean -> {
            //1.激活成功时，更新渠道信息
            if (bean.code == 200) {
                LogUtils.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.isNature() +
                        StringFog.decrypt(new byte[]{}, new byte[]{}) + bean.activityChannel + StringFog.decrypt(new byte[]{}, new byte[]{})+ bean.attributionCount);
                RouterManager.getInstance().getAccountService().updateActivityChannel(bean.activityChannel);
                PrefsManager.getInstance().setPrivacyAccepted(bean.isNature());
                PrefsManager.getInstance().setLaunchCount(bean.attributionCount);
                //2.执行后续加载数据
                if (callback != null)
                    callback.onSuccess();
            } else {
                //3.激活失败时
                if (callback != null)
                    callback.onFailure();
            }
        });

        // The login-state refresh depends only on the channel, not on the activation outcome.
        if (isNatureChannel()) {
            LoginStateManager.getInstance().refreshState();
        }
    }

    /**
     * Polls a stored string every 50 ms until it is non-empty or the counter reaches
     * AppConfig.MAX_RETRY_COUNT, so the wait is about 50 ms times that count.
     */
    private void upLoadEcpm() {
        SpHelper spHelper = SpHelper.getInstance(AppHelper.getApplication());
        String cmsAdEcpm = spHelper.getString(StringFog.decrypt(new byte[]{}, new byte[]{}),"");
        int counter = 0;
        /**
         * 最多轮询广告ECPM 5s
         **/
        while (TextUtils.isEmpty(cmsAdEcpm) && counter < AppConfig.MAX_RETRY_COUNT) {
            try {
                Thread.sleep(50);
                cmsAdEcpm = spHelper.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                LogUtils.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + counter + StringFog.decrypt(new byte[]{}, new byte[]{}) + cmsAdEcpm);
                counter++;
            } catch (Exception e) {
                // When sleeping throws, the method sets the stored flag and reports the ad load as
                // finished without a result.
                e.printStackTrace();
                spHelper.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
                spHelper.apply();
                AdLoader2.getInstance().finishAdLoad(false,false);
            }
        }
        // There are three outcomes. A value that is still empty counts as a timeout: the flag is
        // set and cancelAd runs. A value equal to the fixed sentinel counts as empty: the flag is
        // set and finishAdLoad(false, false) runs. Any other value is passed to loadAd, followed
        // by finishAdLoad(true, false).
        boolean cmsTimeout = TextUtils.isEmpty(cmsAdEcpm);
        boolean cmsEmpty = cmsAdEcpm.equals(StringFog.decrypt(new byte[]{}, new byte[]{}));

        /**
         *ecpm有效时才进行其他广告的上报
         **/
        if (!cmsTimeout && !cmsEmpty) {
            AdLoader2.getInstance().loadAd(cmsAdEcpm);
            LogUtils.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cmsAdEcpm);
        } else {
            LogUtils.logInfo(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cmsAdEcpm);
            spHelper.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            spHelper.apply();
        }

        //未取到ecpm时，取消广告的请求标志
        if (cmsTimeout) {
            AdLoader2.getInstance().cancelAd();
        } else {
            AdLoader2.getInstance().finishAdLoad(!cmsEmpty,false);
        }
    }

    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues the flow. Any other result leaves the launch screen open with
        // nothing further started.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stage event is reported after the default back handling has run.
        EventReporter2.reportStageSeven(StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
