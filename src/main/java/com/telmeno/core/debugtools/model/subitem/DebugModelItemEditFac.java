/*
 * Editable text row. A click opens a dialog with an EditText prefilled from defaultValue, and the
 * confirm button hands the text to onChangeValue. Only a true result triggers a rebind, so
 * rejected input leaves the row as it was. ISettingEditAdapter fills in the button and dialog
 * texts, and JumpTestISettingEdit fixes all four texts at construction.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 可编辑行：点击弹出输入框，确认后把输入交给 onChangeValue，返回 true 时刷新该行
 */
public class DebugModelItemEditFac {

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return createItem(setting);
    }

    /**
     * Static shortcut that builds the item through a throwaway factory, giving the same result as
     * createItem.
     */
    public static DebugModelItem createJumpItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEditFac().createItem(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /** 输入框确认按钮的文字 */
            String rightButtonShow();

            String editDialogTitleShow();

            /** @return true 表示已接受新值 */
            boolean onChangeValue(Context context, String value);
        }

        /** 只需给出标题、默认值与处理的编辑项 */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                // An empty button text makes onClick fall back to the default confirm label.
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                // The dialog title reuses the row title.
                return showTitle();
            }
        }

        /** 文字在构造时给定的编辑项 */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            /**
             * These values are fixed at construction. After an accepted edit, the row therefore
             * still shows the constructor value unless a subclass overrides defaultValue.
             */
            private final String defaultValue;
            private final String showTitle;
            private final String rightButtonShow;
            private final String editDialogTitleShow;

            public JumpTestISettingEdit(String defaultValue, String showTitle, String rightButtonShow, String editDialogTitleShow) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.rightButtonShow = rightButtonShow;
                this.editDialogTitleShow = editDialogTitleShow;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButtonShow;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitleShow;
            }
        }

        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return setting.showTitle();
        }

        @Override
        public String getValue() {
            return setting.defaultValue();
        }

        @Override
        public void onClick(Context context) {
            EditText input = new EditText(context);
            // The input is prefilled with the current value, so the user edits it instead of
            // retyping it.
            input.setText(getValue());
            String button = setting.rightButtonShow();
            new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(TextUtils.isEmpty(button) ? "确定" : button, (dialog, which) -> {
                        // The text is passed as typed, including empty strings and surrounding
                        // spaces.
                        if (setting.onChangeValue(context, input.getText().toString())) {
                            getUpdateListener().update();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
