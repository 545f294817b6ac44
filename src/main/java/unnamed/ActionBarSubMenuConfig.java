/*
 * Bean for the more-menu's icon and its folded items. Unlike ActionBarMenuConfig, items is null
 * until set.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 标题栏“更多”菜单：图标和收起的菜单项
 */
public class ActionBarSubMenuConfig {
    private String icon;
    private ArrayList<ActionBarMenuItem> items;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ActionBarMenuItem> items) {
        this.items = items;
    }
}
