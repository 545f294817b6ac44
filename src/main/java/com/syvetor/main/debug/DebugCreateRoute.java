/*
 * Builds a debug-menu entry with a single input item. Entering a path opens it through ARouter,
 * starting from the activity passed to getDebugModel.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试：输入 ARouter 路由路径并打开
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem routeItem = DebugModelItemEditFac.createJumpItem(
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "路由路径", "打开", "输入路由路径，如 /main/page") {
                    @Override
                    public boolean onChangeValue(Context context, String path) {
                        // Rejects empty input and paths that do not start with "/", such as
                        // "main/page", by showing a toast and returning false.
                        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
                            ToastUtils2.show(context, "路由路径需以 / 开头");
                            return false;
                        }
                        try {
                            // Navigation starts from the captured activity, not from the
                            // callback's context. A RuntimeException from building or navigating
                            // is caught, shown with its message and reported as false; true means
                            // navigation was started.
                            ARouter.getInstance().build(path).navigation(activity);
                        } catch (RuntimeException e) {
                            ToastUtils2.show(context, "路由无效：" + e.getMessage());
                            return false;
                        }
                        return true;
                    }
                });
        return DebugModel.newDebugModel(AppHelper.getApplication(), "路由").appendItem(routeItem);
    }
}
