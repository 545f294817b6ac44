/*
 * Plain bean for one title bar menu entry: icon, title and url, each null until its setter runs.
 */
package unnamed;

/**
 * 标题栏菜单项：图标、标题和点击后打开的路由
 */
public class ActionBarMenuItem {
    private String icon;
    private String title;
    private String url;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
