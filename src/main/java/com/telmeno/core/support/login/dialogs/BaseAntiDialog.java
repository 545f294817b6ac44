/*
 * Base for the anti-addiction dialogs. Subclasses supply a layout id and wire their views in
 * onBindView. show inflates that layout into a non-cancelable, untitled Dialog on the Activity
 * that SupportManager reports as current. View helpers such as onClick, getText and isChecked read
 * the inflated root, so they only work from onBindView onward. All view work is posted through
 * MainThreadPoster, and the optional LoginDialogCallback hears onShown and onDismissed.
 */
package com.telmeno.core.support.login.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.support.api.SupportManager;

import unnamed.Logger;
import unnamed.MainThreadPoster;

/**
 * 防沉迷弹窗基类：不可取消，显示在 SupportManager 记录的当前 Activity 上
 */
public abstract class BaseAntiDialog {

    private static final String TAG = "BaseAntiDialog";

    /**
     * Non-null only between a successful show and dismiss; isShowing keys off it.
     */
    private Dialog dialog;
    /**
     * Kept after dismiss, so clearText still reaches the old views.
     */
    private View root;
    protected LoginDialogCallback dialogCallback;

    protected abstract int getLayoutId();

    /** 绑定布局中的控件 */
    protected abstract void onBindView(View root);

    public void setDialogCallback(LoginDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public void show() {
        MainThreadPoster.runOnUiThread(() -> {
            // Checked on the UI thread, so a second show while visible does nothing instead of
            // opening a twin dialog.
            if (isShowing()) {
                return;
            }
            Activity activity = SupportManager.getInstance().getCurrentActivity();
            // Without a live Activity nothing is shown and onShown is not called; only a warning
            // is logged.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Logger.logWarning(TAG, "no activity to show " + getClass().getSimpleName());
                return;
            }
            root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCancelable(false);
            // Fires for every dismissal, including the dismiss helper below, so onDismissed
            // follows each button that closes the dialog.
            dialog.setOnDismissListener(d -> {
                if (dialogCallback != null) {
                    dialogCallback.onDismissed();
                }
            });
            // Bound before dialog.show, so click handlers exist before the user can touch the
            // views.
            onBindView(root);
            dialog.show();
            if (dialogCallback != null) {
                dialogCallback.onShown();
            }
        });
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        MainThreadPoster.runOnUiThread(() -> {
            if (dialog != null) {
                dialog.dismiss();
                // Clearing the field makes isShowing false, so later showMessage calls fall back
                // to a Toast.
                dialog = null;
            }
        });
    }

    protected void onClick(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }

    protected String getText(int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    protected boolean isChecked(int id) {
        return ((CompoundButton) root.findViewById(id)).isChecked();
    }

    /** 清空输入框 */
    protected void clearText(int... ids) {
        MainThreadPoster.runOnUiThread(() -> {
            if (root != null) {
                for (int id : ids) {
                    ((TextView) root.findViewById(id)).setText("");
                }
            }
        });
    }

    /** 在弹窗的提示行显示消息，弹窗未显示时用 Toast */
    protected void showMessage(String text, String detail) {
        // Built before posting. Text 登录失败 with detail timeout gives 登录失败：timeout, while a null or
        // empty detail shows the text alone.
        String message = TextUtils.isEmpty(detail) ? text : text + "：" + detail;
        MainThreadPoster.runOnUiThread(() -> {
            if (isShowing()) {
                ((TextView) root.findViewById(R.id.anti_tv_message)).setText(message);
            } else {
                Toast.makeText(AdConfig.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
