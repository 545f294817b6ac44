/*
 * Read-only row that shows a value from ISettingCopy and copies it to the clipboard on click.
 * create and createCopyItem build the same kind of item.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * 只读行：显示一个值，点击复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public DebugModelItem createCopyItem(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return createCopyItem(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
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
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The row title becomes the clip label and the current value becomes the clip text,
            // both read at click time.
            clipboard.setPrimaryClip(ClipData.newPlainText(getTitle(), getValue()));
            // Confirms the copy with a short toast.
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
