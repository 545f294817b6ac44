/*
 * Shows a dropdown of text rows, each of which routes to its item's URL through ARouter when
 * tapped. The popup's width comes from a dimension resource and its height wraps its content. The
 * constructor inflates the content container once, and setMenuItems rebuilds the rows inside it on
 * each call. Both showing and dismissing catch exceptions, so failures are printed instead of
 * reaching the caller.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuItem;

public class ActionBarMenuWindow extends PopupWindow {
    private final Context context;
    private ViewGroup.LayoutParams itemLayoutParams;
    private ViewGroup contentView;

    public ActionBarMenuWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Focusable so the popup receives key events while shown; a background drawable is set
        // alongside it.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initLayout();
    }

    private void initLayout() {
        final Resources resources = context.getResources();
        // Each row fills the popup's width and takes its height from a dimension resource.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout,null);
        setContentView(contentView);
    }

    public void setMenuItems(ArrayList<ActionBarMenuItem> items) {
        // Rows are cleared first, so a null list leaves the popup empty.
        contentView.removeAllViews();
        if (items == null || itemLayoutParams == null) {
            return;
        }
        final Resources resources = context.getResources();
        for (ActionBarMenuItem item : items) {
            final TextView textView = new TextView(context);
            // The size is given in pixels because getDimension already converts to px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            contentView.addView(textView, itemLayoutParams);
            textView.setText(item.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routing failures are ignored so the click is still tracked.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.getUrl())).navigation();
                    } catch (Exception ignored) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Any exception while showing is printed and swallowed, so the anchor's click handler
        // carries on.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
