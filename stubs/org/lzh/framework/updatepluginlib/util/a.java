/*
 * Stand-in for UpdatePlugin's obfuscated ActivityManager (org.lzh.framework.updatepluginlib.util.a, from
 * com.github.yjfnypeu:UpdatePlugin, served only by JitPack, which this machine can't reach): a singleton
 * holding the application Context, null until it is registered.
 */
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

public final class a {

    private static final a INSTANCE = new a();

    private Context applicationContext;

    /** 单例（原 ActivityManager.get()） */
    public static a a() {
        return INSTANCE;
    }

    /** 注册应用 Context（原 ActivityManager.registerSelf(Context)） */
    public void a(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /** 应用 Context，未注册时为 null（原 ActivityManager.getApplicationContext()） */
    public Context c() {
        return applicationContext;
    }
}
