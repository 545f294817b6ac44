/*
 * Implemented by callers of b.a, which only ever invokes a, with NO_APP.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * “打开或安装应用”弹窗的回调：a 弹窗结果（要处理的类型，或没有应用），b 用户在弹窗上的选择
 */
public interface a {

    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}
