/*
 * Fills an action-bar container from a JSON menu config: each top-level item becomes an icon that
 * routes to its URL through ARouter. A non-empty submenu adds one more icon that opens an
 * ActionBarMenuWindow dropdown listing the submenu items. One layout-params object built in the
 * constructor is shared by all icons, and the popup is created lazily and reused across showMenu
 * calls.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionBarMenuConfig;
import unnamed.ActionBarSubMenuConfig;
import unnamed.ActionBarMenuItem;

public class ActionBarMenuController {
    private ActionBarMenuWindow window;
    private final Context context;
    private final LinearLayout.LayoutParams layoutParams;

    public ActionBarMenuController(Context context) {
        this.context = context;
        // Every icon gets wrap-content size, a 10 dp right margin and vertical centering from this
        // one shared instance.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dpToPx(10.0f);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void showMenu(LinearLayout menuContainerView, String menuConfig) {
        if (menuContainerView == null) {
            return;
        }
        // Cleared before the config check, so a null config leaves the bar empty rather than
        // stale.
        menuContainerView.removeAllViews();
        if (menuConfig == null || layoutParams == null) {
            return;
        }
        ActionBarMenuConfig actionBarMenuConfig = JSON.parseObject(menuConfig, ActionBarMenuConfig.class);
        List<ActionBarMenuItem> items = actionBarMenuConfig.getItems();
        for (ActionBarMenuItem item : items) {
            ImageView imageView = new ImageView(context);
            menuContainerView.addView(imageView, layoutParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A malformed or unroutable URL is swallowed, so the click is still tracked.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.getUrl())).navigation();
                    } catch (Exception ignored) {
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            Glide.with(context).load(item.getIcon()).into(imageView);
        }
        ActionBarSubMenuConfig subMenu = actionBarMenuConfig.getSubMenu();
        // Without a submenu or with an empty item list, no overflow icon is added.
        if (subMenu == null) {
            return;
        }
        ArrayList<ActionBarMenuItem> subItems = subMenu.getItems();
        if (subItems == null || subItems.isEmpty()) {
            return;
        }
        ImageView imageView = new ImageView(context);
        menuContainerView.addView(imageView, layoutParams);
        // Created on first need; later calls only replace its items.
        if (window == null) {
            window = new ActionBarMenuWindow(context);
        }
        window.setMenuItems(subItems);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int w = window.getWidth();
                // Offsets the popup left by its width, then back by 80% of the icon. With a 200 px
                // popup and a 50 px icon the offset is -160, ending the popup 40 px right of the
                // icon's left edge.
                window.showAsDropDown(imageView, -w + (int) (imageView.getWidth() * 0.8f), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Glide.with(context).load(subMenu.getIcon()).into(imageView);
    }
}
