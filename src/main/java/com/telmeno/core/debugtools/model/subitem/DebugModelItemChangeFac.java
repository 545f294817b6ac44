/*
 * Choice row whose value line comes from defaultChange. A click builds a list dialog from the
 * current options, reports the picked one to onChangeValue, then asks the panel to rebind the row.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * 选择行：显示当前选择，点击弹出选项列表，选中项交给 onChangeValue
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem b(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {

        public interface ISettingChange<T> {
            String showTitle();

            /** 选项列表的标题 */
            String changePageTitle();

            /** 当前选择的说明 */
            String defaultChange();

            /** 可选项 */
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValue() {
            return setting.defaultChange();
        }

        @Override
        public void onClick(Context context) {
            // Options are fetched on every click and captured, so the index which points into the
            // same list the titles came from.
            List<ExpandItem<T>> options = setting.defaultValue();
            String[] titles = new String[options.size()];
            for (int i = 0; i < titles.length; i++) {
                // The dialog labels use each option's showTitle, in list order.
                titles[i] = options.get(i).showTitle();
            }
            new AlertDialog.Builder(context)
                    .setTitle(setting.changePageTitle())
                    .setItems(titles, (dialog, which) -> {
                        setting.onChangeValue(context, options.get(which));
                        // The rebind happens after the setting has handled the choice, so getValue
                        // already reflects the new selection.
                        getUpdateListener().update();
                    })
                    .show();
        }
    }
}
