/*
 * Button rows show a fixed title and an empty value, and subclasses implement onClick. createItem
 * returns the button itself unchanged.
 */
package com.telmeno.core.debugtools.model.subitem;

/**
 * 按钮行：点击执行 onClick
 */
public class DebugModelItemButtonFac {

    public DebugModelItem createItem(MISettingButton button) {
        return button;
    }

    public abstract static class MISettingButton extends DebugModelItem {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getValue() {
            // An empty value leaves the row's second text line blank.
            return "";
        }
    }
}
