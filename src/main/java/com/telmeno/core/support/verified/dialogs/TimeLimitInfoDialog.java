/*
 * Blocking time-limit dialog whose type picks a title and a message by index from two parallel
 * arrays and decides which buttons act. Only the tourist type shows the login button. The exit
 * button routes to the session for tourists and to the ExitHandler otherwise, both looked up from
 * SupportManager at click time.
 */
package com.telmeno.core.support.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.ExitHandler;
import com.telmeno.core.support.api.SupportManager;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import unnamed.AntiAddictionListener;

/**
 * 时长限制弹窗：0 游客体验时间已到，1 宵禁时段，2 未成年人今日游戏时长已用完。
 * 不可关闭，只能登录（游客）或退出游戏。
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {

    public static final int TYPE_TOURIST = 0;
    public static final int TYPE_NIGHT = 1;
    public static final int TYPE_PLAY_TIME = 2;

    /**
     * Both arrays follow the TYPE_TOURIST, TYPE_NIGHT, TYPE_PLAY_TIME order, so indexes 0 to 2
     * must stay aligned; any other type throws ArrayIndexOutOfBoundsException in onBindView.
     */
    private static final String[] TITLES = {"游客体验时间已到", "当前为防沉迷宵禁时段", "今日游戏时间已用完"};
    private static final String[] MESSAGES = {
            "根据国家防沉迷规定，游客体验时长已达上限，请登录并完成实名认证后继续游戏。",
            "根据国家防沉迷规定，每日22时至次日8时不得为未成年人提供游戏服务。",
            "根据国家防沉迷规定，您今日的游戏时长已达上限，请合理安排游戏时间。"};

    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anti_dialog_time_limit;
    }

    @Override
    protected void onBindView(View root) {
        ((TextView) root.findViewById(R.id.anti_tv_title)).setText(TITLES[type]);
        ((TextView) root.findViewById(R.id.anti_tv_message)).setText(MESSAGES[type]);
        View login = root.findViewById(R.id.anti_btn_login);
        login.setVisibility(type == TYPE_TOURIST ? View.VISIBLE : View.GONE);
        // With no session registered, the click only dismisses.
        login.setOnClickListener(v -> {
            dismiss();
            AntiAddictionListener session = SupportManager.getInstance().getSession();
            if (session != null) {
                session.onTimeLimitReached();
            }
        });
        onClick(R.id.anti_btn_exit, v -> {
            dismiss();
            AntiAddictionListener session = SupportManager.getInstance().getSession();
            ExitHandler exitHandler = SupportManager.getInstance().getExitHandler();
            // TYPE_NIGHT never takes the session branch, so it reaches exitHandler. A tourist with
            // no session also falls through to exitHandler, and if both are null nothing runs
            // after dismiss.
            if (type == TYPE_TOURIST && session != null) {
                session.onTouristTimeout();
            } else if (exitHandler != null) {
                exitHandler.onTouristTimeoutAndExitApp();
            }
        });
    }
}
