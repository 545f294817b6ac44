/*
 * Base type for panel rows. Subclasses supply the title, value and click handling, and call the
 * update listener after changing state so the panel rebinds the row.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试面板中的一行：标题、显示的值、点击行为
 */
public abstract class DebugModelItem {

    /** 行内容变化后通知面板重新显示 */
    public interface UpdateListener {
        void update();
    }

    /**
     * Starts as a no-op, so update can be called safely before any panel binds the row.
     */
    private UpdateListener updateListener = () -> {
    };

    public UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(UpdateListener listener) {
        // Passing null restores the no-op, so getUpdateListener never returns null.
        updateListener = listener != null ? listener : () -> {
        };
    }

    public abstract String getTitle();

    public abstract String getValue();

    /** 点击该行，context 为面板所在的 Activity */
    public abstract void onClick(Context context);
}
