/*
 * Full-page loading dialog built from its own layout, with an optional title and caller-chosen
 * cancel behaviour.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 盖住整个页面的加载中界面
 */
public class CoverPageLoadingDialog extends ContentDialog {

    public CoverPageLoadingDialog(Activity activity, String title, boolean cancelable, boolean cancelableOnTouchOutside) {
        super(activity, R.layout.business_dialog_cover_page_loading);
        TextView titleView = contentView.findViewById(R.id.tv_cover_loading_title);
        // A null or empty title keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }
}
