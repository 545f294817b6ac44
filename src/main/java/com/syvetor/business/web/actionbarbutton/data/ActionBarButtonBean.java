/*
 * Data for one action-bar button as the page describes it: type picks the look, src and text give
 * the content, javascript runs on click, and redPoint marks a badge that starts false and is
 * cleared by clearRedPoint.
 */
package com.syvetor.business.web.actionbarbutton.data;

/**
 * 标题栏按钮：type 0 图标，1 文字，其他 图标加文字；点击时执行 javascript
 */
public class ActionBarButtonBean {
    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }
}
