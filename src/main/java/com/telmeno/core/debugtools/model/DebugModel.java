/*
 * One titled group of rows, built through the static factories and appendItem chaining. The
 * optional Runnable turns the header into a click target in DebugPanelActivity. The context
 * arguments are accepted but not stored.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板中的一组行；带点击动作的组在面板里是一个入口（点标题执行动作）
 */
public class DebugModel {

    private final String title;
    private final Runnable onClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(title, onClick);
    }

    public DebugModel appendItem(DebugModelItem item) {
        // Null items are ignored, so chained calls never add empty rows.
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    /** 点击组标题时执行的动作，没有时为 null */
    public Runnable getOnClick() {
        return onClick;
    }

    /**
     * Returns the live list, so items added later appear the next time the panel is rendered.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
