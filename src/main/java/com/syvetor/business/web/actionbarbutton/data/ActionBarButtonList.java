/*
 * Group of action-bar buttons, with a flag for moving them behind a "more" popup; hasRedpoint
 * reports whether any button still carries a badge.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏按钮组：more 为真时收进“更多”弹窗
 */
public class ActionBarButtonList {
    private boolean more;
    private List<ActionBarButtonBean> buttons = new ArrayList<>();

    public void setMore(boolean more) {
        this.more = more;
    }

    public boolean isMoreType() {
        return more;
    }

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        this.buttons = buttons;
    }

    /** 是否还有按钮带红点 */
    public boolean hasRedpoint() {
        // Stops at the first badged button and gives false for an empty list; it expects a
        // non-null list.
        for (ActionBarButtonBean button : buttons) {
            if (button.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
