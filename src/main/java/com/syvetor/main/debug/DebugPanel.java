/*
 * Builds a debug-tools panel of four copyable entries from CheckManager results. The entries are:
 * every check item, the SDK version, special items whose status equals Integer.MIN_VALUE, and
 * special items with any other status. The constructor initialises the checker with the activity,
 * which show() relies on. Every text entry is built in defaultValue in the same way: a newline
 * plus the content, or a newline plus the title, a decoded separator and the content, with a final
 * trim that drops the leading newline.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.CheckManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.SdkInfo;

class DebugPanel {
    /**
     * Shared singleton instance; the panel reads its items each time an entry's text is built.
     */
    private final CheckManager checker = CheckManager.getInstance();

    public DebugPanel(Activity activity) {

        // Must run before show(), since the entries read items from the initialised checker.
        checker.init(activity);
    }


    void show() {
        DebugModelItem allInfoItem = new DebugModelItemCopyFac().createCopyItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }

            @Override
            public String defaultValue() {
                // For items (title "A", content "1") and (empty title, content "2") this yields
                // "\nA", the separator, "1\n2", and the trim removes the first newline.
                StringBuilder builder = new StringBuilder();
                for (CheckItem item : checker.getAllItems()) {
                    if (TextUtils.isEmpty(item.title)) {
                        builder.append('\n');
                        builder.append(item.content);
                    } else {
                        builder.append('\n');
                        builder.append(item.title);
                        builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                        builder.append(item.content);
                    }
                }
                return builder.toString().trim();
            }
        });
        DebugModelItem versionItem = new DebugModelItemCopyFac().createCopyItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }

            @Override
            public String defaultValue() {
                // Reports the SDK version as the entry's value.
                return SdkInfo.getVersion();
            }
        });

        DebugModelItem blueInfoItem = new DebugModelItemCopyFac().createCopyItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for (CheckItem item : checker.getSpecialItems()) {
                    // Only items whose status is Integer.MIN_VALUE are kept here; the entry below
                    // takes the rest, so together they list each special item once.
                    if (item.status != Integer.MIN_VALUE) {
                        continue;
                    }

                    if (TextUtils.isEmpty(item.title)) {
                        builder.append('\n');
                        builder.append(item.content);
                    } else {
                        builder.append('\n');
                        builder.append(item.title);
                        builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                        builder.append(item.content);
                    }
                }
                return builder.toString().trim();
            }
        });

        DebugModelItem redInfoItem = new DebugModelItemCopyFac().createCopyItem(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{},new byte[]{});
            }

            @Override
            public String defaultValue() {
                StringBuilder builder = new StringBuilder();
                for (CheckItem item : checker.getSpecialItems()) {
                    // Complement of the previous filter: skips the Integer.MIN_VALUE items.
                    if (item.status == Integer.MIN_VALUE) {
                        continue;
                    }

                    if (TextUtils.isEmpty(item.title)) {
                        builder.append('\n');
                        builder.append(item.content);
                    } else {
                        builder.append('\n');
                        builder.append(item.title);
                        builder.append(StringDecoder.decode(new byte[]{},new byte[]{}));
                        builder.append(item.content);
                    }
                }
                return builder.toString().trim();
            }
        });

        // The model gets a decoded name and lists the four entries in this order.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(),StringDecoder.decode(new byte[]{},new byte[]{}))
                .appendItem(allInfoItem)
                .appendItem(versionItem)
                .appendItem(blueInfoItem)
                .appendItem(redInfoItem);
        // Adds the model to the debug tools bound to the application context and displays them.
        DebugTools.with(Utils.getApp()).addDebugModel(model).show();
    }
}
