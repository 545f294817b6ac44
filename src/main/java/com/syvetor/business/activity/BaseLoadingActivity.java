/*
 * Adds one reusable, non-cancelable loading dialog to BaseActivity, shown and hidden on demand and
 * dismissed automatically on destroy.
 */
package com.syvetor.business.activity;

import android.app.Dialog;

import com.syvetor.business.R;

/**
 * 带加载中弹窗的页面基类
 */
public class BaseLoadingActivity extends BaseActivity {

    private Dialog loadingDialog;

    public void showLoadingDialog() {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused. Because it is non-cancelable, only
        // hideLoadingDialog can close it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.business_loading_dialog_layout);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        hideLoadingDialog();
        super.onDestroy();
    }
}
