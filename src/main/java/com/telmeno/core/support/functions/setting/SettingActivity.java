/*
 * onCreate reads the SettingBean extra and builds a vertical list of text rows for the items it
 * enables. The Log out row logs out through j and then closes the page. The extra must be present,
 * because the bean is dereferenced directly.
 */
package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.adcore.core.j;

/**
 * SDK 设置页：列出 {@link SettingBean} 打开的项；“退出账号”退出当前账号
 */
public class SettingActivity extends Activity {

    public static final String EXTRA_SETTING = "setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingBean bean = (SettingBean) getIntent().getSerializableExtra(EXTRA_SETTING);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addItem(list, bean.showPrivacy, "Privacy policy");
        addItem(list, bean.showUserTerm, "User agreement");
        addItem(list, bean.showSDKList, "Third-party SDK list");
        addItem(list, bean.showPermission, "Permissions");
        addItem(list, bean.showRollback, "Revoke consent");
        addItem(list, bean.showFeedback, "Feedback");
        addItem(list, bean.showPushMessage, "Push messages");
        // addItem returns the row even when it is hidden, so the listener can be set
        // unconditionally; a hidden Log out row is never on screen to click.
        TextView logout = addItem(list, bean.showLogoutAccount, "Log out");
        logout.setOnClickListener(v -> {
            j.logout(this);
            finish();
        });
        setContentView(list);
    }

    private TextView addItem(LinearLayout list, boolean show, String title) {
        TextView item = new TextView(this);
        item.setText(title);
        // Text size is in sp by default, while the padding is in raw pixels.
        item.setTextSize(16);
        item.setPadding(48, 36, 48, 36);
        if (show) {
            list.addView(item);
        }
        return item;
    }
}
