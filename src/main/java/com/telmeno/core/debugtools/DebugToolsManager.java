/*
 * Despite the name getInstance, both methods create a new empty DebugPanel on every call, and
 * nothing is cached.
 */
package com.telmeno.core.debugtools;

import android.content.Context;

/**
 * 新建一个调试面板
 */
public class DebugToolsManager {

    public static DebugPanel with(Context context) {
        return new DebugPanel(context);
    }

    public static DebugPanel getInstance(Context context) {
        return with(context);
    }
}
