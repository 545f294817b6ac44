/*
 * Loading dialog whose image is loaded from a URL through MediaLoader and hidden when there is
 * none.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvetor.business.R;
import com.syvetor.business.utils.MediaLoader;

/**
 * 页面触发的加载中弹窗，可显示网页给的图片
 */
public class LoadingV2Dialog extends ContentDialog {

    private final ImageView imageView;

    public LoadingV2Dialog(Activity activity) {
        super(activity, R.layout.business_dialog_loading_v2);
        imageView = contentView.findViewById(R.id.iv_loading_image);
        // Outside touches never close it; back-press cancelling keeps the dialog's default.
        setCanceledOnTouchOutside(false);
    }

    public void setImageUrl(String imageUrl) {
        // The view is hidden for a null or empty URL, so a previous image never lingers when the
        // next call passes none.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            MediaLoader.loadImage(getContext(), imageView, imageUrl);
        }
    }
}
