/*
 * Dialog whose content view is inflated from a layout resource as soon as it is constructed, so
 * callers and subclasses can reach its views through getContentView before show. The view is
 * attached in onCreate, and onStop raises a flag that is never cleared. show and dismiss swallow
 * exceptions thrown by the window.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugSwitch;
import unnamed.ErrorLog;

/**
 * 自定义布局弹框
 */
public class ContentDialog extends Dialog {
    protected View contentView;
    private int layoutId;
    private boolean stopped;

    public ContentDialog(Activity context, int layoutId) {
        // Uses R.style.customDialog as the default theme.
        this(context, R.style.customDialog, layoutId);
    }

    public ContentDialog(Activity context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.layoutId = layoutId;
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a parent.
        this.contentView = LayoutInflater.from(getContext()).inflate(this.layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    protected boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onStop() {
        // Once set, isStopped stays true for this instance even if the dialog is shown again.
        stopped = true;
        super.onStop();
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // Any exception from dismissing is discarded.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // Logged only when DebugSwitch is enabled; otherwise a failed show passes silently.
            if(DebugSwitch.isEnabled()){
                ErrorLog.print(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
        }
    }
}
