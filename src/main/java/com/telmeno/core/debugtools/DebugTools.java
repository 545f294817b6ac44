/*
 * Same as DebugToolsManager.with: each call returns a new, empty panel.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 同 {@link DebugToolsManager}
 */
public class DebugTools {

    public static DebugPanel with(Context context) {
        return DebugToolsManager.with(context);
    }
}
