/*
 * Renders the panel claimed from DebugPanel as a scrolling vertical list built in code, with a
 * bold header per group followed by one two-line row per item. Each row binds its title and value
 * once, then registers an update listener so its item can ask for a rebind from any thread.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

/**
 * 显示一个 {@link DebugPanel}：每组一个标题，组下每行为标题与值，点击交给该行处理
 */
public class DebugPanelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugPanel panel = DebugPanel.takePending();
        // There is nothing to claim here, for example after recreation, because takePending
        // already emptied the slot, so the screen closes.
        if (panel == null) {
            finish();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : panel.getModels()) {
            list.addView(createHeader(model));
            for (DebugModelItem item : model.getItems()) {
                list.addView(createRow(item));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private TextView createHeader(DebugModel model) {
        TextView header = createText(18, Color.BLACK);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setBackgroundColor(0xFFEEEEEE);
        header.setText(model.getTitle());
        Runnable action = model.getOnClick();
        if (action != null) {
            // Clickable headers get a trailing arrow marker so they stand out from plain group
            // titles.
            header.setText(model.getTitle() + "  >");
            header.setOnClickListener(v -> action.run());
        }
        return header;
    }

    private LinearLayout createRow(DebugModelItem item) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = createText(15, Color.BLACK);
        TextView value = createText(13, Color.DKGRAY);
        row.addView(title);
        row.addView(value);
        Runnable bind = () -> {
            title.setText(item.getTitle());
            value.setText(item.getValue());
        };
        bind.run();
        // runOnUiThread lets item callbacks refresh the row from background threads. The listener
        // replaces any earlier one, so an item updates only its latest row.
        item.setUpdateListener(() -> runOnUiThread(bind));
        // The activity itself is passed as the click context, so items can open dialogs.
        row.setOnClickListener(v -> item.onClick(this));
        return row;
    }

    private TextView createText(int sizeSp, int color) {
        TextView textView = new TextView(this);
        // Converts 8 dp to pixels. At density 3.0 this gives 24 px, which yields 48 px sides, 24
        // px top and 12 px bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding / 2);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        return textView;
    }
}
