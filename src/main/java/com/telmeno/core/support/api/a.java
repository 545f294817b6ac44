package com.telmeno.core.support.api;

import android.app.Application;

/**
 * SupportManager 的混淆入口：a.a().a(app) 即 SupportManager.getInstance().init(app)
 */
public final class a {

    private static final a INSTANCE = new a();

    private a() {}

    public static a a() {
        return INSTANCE;
    }

    public void a(Application application) {
        SupportManager.getInstance().init(application);
    }
}
