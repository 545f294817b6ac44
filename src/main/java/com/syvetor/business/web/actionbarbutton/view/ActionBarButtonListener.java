/*
 * Gets the clicked button's position in the popup's list.
 */
package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮点击
 */
public interface ActionBarButtonListener {
    void onButtonClick(int index);
}
