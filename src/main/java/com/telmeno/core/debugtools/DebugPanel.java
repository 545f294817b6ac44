/*
 * Builder for a debug panel. Callers add groups, then show() parks the panel in a static slot and
 * starts DebugPanelActivity, which claims it once through takePending. The handoff uses that
 * static field instead of the Intent, so if show is called twice before the activity starts, only
 * the latest panel is displayed.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板：若干组调试行，show() 后在 {@link DebugPanelActivity} 中以列表显示
 */
public class DebugPanel {

    /** 等待 DebugPanelActivity 取走的面板 */
    private static DebugPanel pending;

    private final Context context;
    private final List<DebugModel> models = new ArrayList<>();

    public DebugPanel(Context context) {
        this.context = context;
    }

    public DebugPanel addDebugModel(DebugModel model) {
        // Null groups are dropped silently.
        if (model != null) {
            models.add(model);
        }
        return this;
    }

    public DebugPanel appendDebugModel(DebugModel model) {
        return addDebugModel(model);
    }

    public DebugPanel addModel(DebugModel model) {
        return addDebugModel(model);
    }

    public List<DebugModel> getModels() {
        return models;
    }

    public void show() {
        pending = this;
        Intent intent = new Intent(context, DebugPanelActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static DebugPanel takePending() {
        // Clearing the slot means a recreated activity finds null and finishes.
        DebugPanel panel = pending;
        pending = null;
        return panel;
    }
}
