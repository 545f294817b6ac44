/*
 * Popup for the "more" menu: a fixed-width window as tall as its content, built from an inflated
 * container. setButtons fills it with one text row per button, and clicking a row closes the popup
 * and reports that row's index to the listener. release closes it and drops the rows.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * “更多”按钮弹出的按钮列表
 */
public class ActionBarButtonWindow extends PopupWindow {
    private final Context context;
    private ViewGroup contentView;

    public ActionBarButtonWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        // Giving a PopupWindow a background drawable, even an empty one, lets back-key dismissal
        // work on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentView);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        // Clears the rows from any earlier call first, so repeated calls replace rows rather than
        // append them; a null list leaves the popup empty.
        contentView.removeAllViews();
        if (buttons == null) {
            return;
        }
        final Resources resources = context.getResources();
        // Every row shares this one params object, so it must not be changed for a single row.
        ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        for (int i = 0; i < buttons.size(); i++) {
            // A final copy of the loop index for the click lambda, which reports positions 0, 1, 2
            // and so on in list order.
            final int index = i;
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            ActionBarButtonBean button = buttons.get(i);
            textView.setText(button.getType() == 1 ? button.getSrc() : button.getText());
            textView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onButtonClick(index);
                }
            });
            contentView.addView(textView, itemLayoutParams);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Any exception thrown while showing is printed and swallowed, so a failed show leaves the
        // popup hidden instead of crashing.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        dismiss();
        contentView.removeAllViews();
    }
}
