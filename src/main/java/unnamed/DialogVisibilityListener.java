/*
 * Splits the reactions to timed limits into separate calls: tourist time running out, curfew, and
 * a short and a long play limit.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 计时策略到点时的回调（由 {@link ReminderManager} 持有）
 */
public interface DialogVisibilityListener {

    /** 显示游戏时长弹窗并返回它 */
    BaseAntiDialog getDialog();

    /** 游客时长或次数用尽 */
    void resetState();

    /** 进入宵禁时段 */
    void onNightMode();

    void onShortLimitReached();

    void onLongLimitReached();
}
