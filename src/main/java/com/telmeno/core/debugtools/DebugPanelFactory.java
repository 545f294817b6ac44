/*
 * Alias entry point that returns a fresh panel through DebugToolsManager.with.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 同 {@link DebugToolsManager}
 */
public class DebugPanelFactory {

    public static DebugPanel create(Context context) {
        return DebugToolsManager.with(context);
    }
}
