/*
 * AlertDialog whose content is swapped for the loading layout in onCreate, which runs when the
 * dialog is first shown, after super.onCreate has set up the window.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.telmeno.core.R;

/**
 * 转圈的加载弹窗
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_loading_dialog_layout);
    }
}
