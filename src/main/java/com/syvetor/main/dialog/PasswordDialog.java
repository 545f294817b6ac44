package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入口令，正确时交给回调（打开调试工具）
 */
public class PasswordDialog extends AlertDialog {

    /** 调试工具的口令 */
    public static final String PASSWORD = "vipgift";

    public interface OnPasswordListener {
        void onPasswordCorrect();
    }

    private final EditText input;

    public PasswordDialog(Activity activity, OnPasswordListener listener) {
        super(activity);
        input = new EditText(activity);
        input.setId(android.R.id.edit);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTitle("请输入口令");
        setView(input);
        setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
        setButton(DialogInterface.BUTTON_POSITIVE, "确定", (dialog, which) -> {
            if (PASSWORD.equals(input.getText().toString())) {
                listener.onPasswordCorrect();
            } else {
                Toast.makeText(activity, "口令错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
