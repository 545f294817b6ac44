/*
 * Toggle row that caches its state after the first read from defaultValue. Each allowed click
 * flips the cached state, reports it, and rebinds the row.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/**
 * 开关行：点击切换，新状态交给 onChangeValue 保存
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            String showTitle();

            /** 当前保存的状态 */
            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            boolean canClick();
        }

        private final ISettingSwitch setting;
        /**
         * Boxed so that null means not yet read. After the first read, the row stops consulting
         * defaultValue.
         */
        private Boolean checked;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        private boolean isChecked() {
            if (checked == null) {
                checked = setting.defaultValue();
            }
            return checked;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValue() {
            return isChecked() ? "开" : "关";
        }

        @Override
        public void onClick(Context context) {
            // When canClick is false, the click is ignored and the state is left untouched.
            if (!setting.canClick()) {
                return;
            }
            // The flip happens before onChangeValue, so the callback receives the new state, for
            // example true when the row started off.
            checked = !isChecked();
            setting.onChangeValue(context, checked);
            getUpdateListener().update();
        }
    }
}
