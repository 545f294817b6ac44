/*
 * Title bar menu model holding the direct items and an optional more-menu.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏菜单配置（网页给的 JSON）
 */
public class ActionBarMenuConfig {
    /**
     * Starts as an empty list, so getItems is non-null unless setItems passes null.
     */
    private List<ActionBarMenuItem> items = new ArrayList<>();
    private ActionBarSubMenuConfig subMenu;

    public List<ActionBarMenuItem> getItems() {
        return items;
    }

    public void setItems(List<ActionBarMenuItem> items) {
        this.items = items;
    }

    public ActionBarSubMenuConfig getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(ActionBarSubMenuConfig subMenu) {
        this.subMenu = subMenu;
    }
}
