/*
 * Plain notice dialog for verified minors outside the allowed hours; its single OK button only
 * dismisses it, and it has no listener.
 */
package com.telmeno.core.support.verified.dialogs;

import android.view.View;

import com.telmeno.core.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 已实名的未成年人在可游戏时段之外登录时的提示
 */
public class VerifiedDialog extends BaseAntiDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_verified;
    }

    @Override
    protected void onBindView(View root) {
        onClick(R.id.anti_btn_ok, v -> dismiss());
    }
}
