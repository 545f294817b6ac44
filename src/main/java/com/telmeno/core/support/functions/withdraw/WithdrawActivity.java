/*
 * Builds a plain vertical layout in code with a coin line, a withdraw button and a message line,
 * then asks CoinRepository for the coin config list. loadCoin keeps the first config's id in
 * configId and requests the user's coin balance for it. The button handler reads that same field,
 * so it relies on loadCoin having run. Every failure callback goes through showError, which writes
 * into the shared message line.
 */
package com.telmeno.core.support.functions.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import unnamed.CoinRepository;

/**
 * SDK 提现页：显示第一个金币配置下的金币余额，“提现”按该配置提现，结果或失败原因显示在按钮下
 */
public class WithdrawActivity extends Activity {

    private TextView coinView;
    private TextView messageView;
    private String configId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        coinView = new TextView(this);
        Button withdraw = new Button(this);
        withdraw.setText("提现");
        withdraw.setOnClickListener(v -> CoinRepository.getInstance().getWithdrawResult(configId, configId,
                resp -> messageView.setText("提现结果：" + resp.getCode()), resp -> showError("提现失败", resp)));
        messageView = new TextView(this);
        root.addView(coinView);
        root.addView(withdraw);
        root.addView(messageView);
        setContentView(root);
        // Runs after setContentView, so coinView and messageView already exist when either
        // callback fires.
        CoinRepository.getInstance().getCoinConfigList(this::loadCoin, resp -> showError("金币加载失败", resp));
    }

    private void loadCoin(List<CoinConfig> configs) {
        // A null or empty list leaves configId unset and stops here, so no balance request is
        // made.
        if (configs == null || configs.isEmpty()) {
            messageView.setText("没有金币配置");
            return;
        }
        configId = configs.get(0).getConfigId();
        CoinRepository.getInstance().getUserCoinInfo(configId,
                info -> coinView.setText("金币：" + info.getCoin()), resp -> showError("金币加载失败", resp));
    }

    private void showError(String what, CommonResp resp) {
        // A null msg is dropped: code 500 with no msg shows 金币加载失败（500）.
        messageView.setText(what + "（" + resp.getCode() + "）" + (resp.getMsg() == null ? "" : resp.getMsg()));
    }
}
