/*
 * Decides whether runtime permissions should be requested, shows a statement layout, and hands the
 * request to StoragePermissionHelper. The helper calls back into the package-private granted,
 * denied, rationale and never-ask-again methods here. isNotNeedImeiPermission picks the path: on
 * API 29 and up, or when PrefsManager reports no version marker is needed, only the phone-state
 * request runs; otherwise the storage request runs. A saved denial time suppresses prompts for 24
 * hours. Every outcome callback reports stage events and calls finish.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.EventReporter2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    /**
     * 检查是否获取权限，没有则弹窗请求权限
     */
    public static void checkPermission() {
        // The application context is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // when starting an activity from such a context.
        Context context = AppHelper.getApplication();
        Intent mainIntent = new Intent(context, MustCheckPermissionActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    /**
     * 判断是否需要弹权限请求框
     */
    public static boolean needRequestPermission(Context context) {
        // Example: without the permission but with a denial saved two hours ago, this returns
        // false.
        return !hasPermission(context) && !hasDenied();
    }


    /**
     * 是否已获取权限
     */
    public static boolean hasPermission(Context context){
        // The branch follows the same isNotNeedImeiPermission choice that onCreate uses to pick
        // its request flow; that check also logs when it returns true.
        if (isNotNeedImeiPermission()){
              return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }else{
           return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recent denial closes the activity without prompting; the overridden finish still
        // reports stage three and sets RESULT_OK.
        if (hasDenied()){
            finish();
        }else{
            setContentView(R.layout.permission_statement);
            TextView storage = findViewById(R.id.permission_storage);
            SpannableString storageSpan = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Math.min clamps the bold range to the text length, since setSpan throws when the end
            // lies past the text; for example, a 3-character text is bolded over 0 to 3.
            storageSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, storageSpan.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storage.setText(storageSpan);
            TextView phoneState = findViewById(R.id.permission_phonestate);
            SpannableString phoneStateSpan = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Same clamping as above, with a bold prefix of at most 8 characters.
            phoneStateSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, phoneStateSpan.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phoneState.setText(phoneStateSpan);
            // 不需要读取手机状态权限时隐藏对应说明
            if (isNotNeedImeiPermission()){
                phoneState.setVisibility(View.GONE);
                StoragePermissionHelper.requestPhoneStatePermission(MustCheckPermissionActivity.this);
                EventReporter2.reportStageTwoOne();

            }else {
                StoragePermissionHelper.requestStoragePermission(MustCheckPermissionActivity.this);
                EventReporter2.reportStageTwoOne();
                EventReporter2.reportStageTwoTwo();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final @NonNull String[] permissions,
                                           final @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper routes by request code to the callbacks below, each of which ends in finish.
        StoragePermissionHelper.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }


    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    /**
     * Reached when storage permissions are already held or have just been granted, so both
     * variants report true.
     */
    void checkStorageNeedPermission() {
        EventReporter2.reportStageTwoOneVariant(true);
        EventReporter2.reportStageTwoTwoVariant(true);
        finish();
    }
    void checkStorageNotPhoneStateNeedPermission() {
        EventReporter2.reportStageTwoOneVariant(true);
        finish();
    }

    /**
     * Saving the denial time is what makes hasDenied block further prompts for 24 hours; the
     * variants then report what is actually granted at this moment.
     */
    void onStorageDenied() {
        saveDenied();
        EventReporter2.reportStageTwoOneVariant(hasStoragePermission());
        EventReporter2.reportStageTwoTwoVariant(hasPhoneStatePermission());
        finish();
    }
    void onStorageNotPhoneStateDenied() {
        saveDenied();
        EventReporter2.reportStageTwoOneVariant(false);
        finish();
    }


    /**
     * No rationale UI is shown; proceed immediately re-issues the system request through the
     * helper's listener.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }


    /**
     * Unlike onStorageDenied, no denial time is saved, so a later needRequestPermission call can
     * still return true.
     */
    void onStorageNeverAskAgain() {
        EventReporter2.reportStageTwoOneVariant(hasStoragePermission());
        EventReporter2.reportStageTwoTwoVariant(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        EventReporter2.reportStageTwoOneVariant(false);
        finish();
    }

    /**
     * All outcome paths end here. overridePendingTransition(0, 0) runs after super.finish so the
     * activity closes without an exit animation.
     */
    @Override
    public void finish() {
        EventReporter2.reportStageThree();
        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 保存获取权限拒绝的时间
     */
    private static void saveDenied( ){
        SpHelper spHelper = SpHelper.getUserPrefs(AppHelper.getApplication());
        spHelper.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        spHelper.apply();
    }

    /**
     * 当前是否24小时以内有拒绝获取权限的记录
     */
    private static boolean hasDenied(){
        SpHelper spHelper = SpHelper.getUserPrefs(AppHelper.getApplication());
        long time = spHelper.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
        // The current epoch milliseconds are compared against the saved time; 1000 * 60 * 60 * 24
        // = 86,400,000 fits in an int. Example: a denial saved 3,600,000 ms ago gives true, while
        // the default of 0 gives false.
        return (System.currentTimeMillis() - time) < 1000 * 60 * 60 * 24;
    }


    /**
     * 是否不需要申请读取手机状态的权限
     */
    private static boolean isNotNeedImeiPermission() {
        // Build.VERSION_CODES.Q is API level 29.
        boolean value = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PrefsManager.getInstance().needsVersionMarker();
        if (value){
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
