/*
 * Lets a developer turn log categories on and off from a debug panel, and supplies the stored set
 * of enabled categories. getEnabledLogConfigs reads a set of category names through SPUtils,
 * stores three default categories on first use, and turns the names into LogConfigE constants.
 * Each switch takes its starting state from LogDebugFactory.isDebugTag. A toggle rewrites the
 * stored name set and then pushes a freshly read array back to LogDebugFactory.setDebugEventTags.
 * showLogSwitchPanel shows a fixed list of fifteen categories.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogDebugFactory;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogSwitchPanel {
    /**
     * Name of the SPUtils store that getEnabledLogConfigs reads the enabled-category set from.
     */
    private static final String debugPrefsName = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    /**
     * Key of the string set of enabled LogConfigE names inside that store.
     */
    private static final String enabledTagsKey = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    /**
     * 获取已打开的日志开关配置
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        long startTimeMillis = System.currentTimeMillis();
        // null means nothing has been stored yet; a stored empty set is not null, so it is not
        // reseeded and gives an empty array.
        Set<String> tags = SPUtils.getInstance(debugPrefsName).getStringSet(enabledTagsKey, null);
        if (tags == null) {
            tags = new HashSet<>();
            tags.add(LogConfigE.USER_TAG.name());
            tags.add(LogConfigE.AD_LOAD.name());
            tags.add(LogConfigE.AD_SOURCE.name());
            // Stores the defaults, so later reads find a set instead of seeding again; the true
            // flag asks SPUtils to commit the write at once.
            SPUtils.getInstance(debugPrefsName).put(enabledTagsKey, tags, true);
        }
        List<LogConfigE> list = new ArrayList<>();
        for (String tag : tags) {
            LogConfigE config = null;
            try {
                // Names that match no constant make valueOf throw and are dropped; for example,
                // the stored set {"USER_TAG", "OLD_TAG"} gives [USER_TAG].
                config = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException e) {
            }
            if (config != null) {
                list.add(config);
            }
        }

        // The order follows the set's iteration order, which a HashSet does not fix, so callers
        // should not rely on it.
        LogConfigE[] arrays = list.toArray(new LogConfigE[]{});
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1689759802545L) {
         System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return arrays;
    }


    /**
     * The activity is ignored; the panel is built on the application context.
     */
    public LogSwitchPanel(Activity activity) {
    }

    private DebugModelItem createLogSwitchItem(LogConfigE logConfigE) {
        long startTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean canClick() {
                long startTimeMillis = System.currentTimeMillis();
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802545L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public boolean defaultValue() {
                long startTimeMillis = System.currentTimeMillis();
                // The switch shows what LogDebugFactory currently has enabled, not what is in
                // storage, so the two can differ until a toggle syncs them.
                boolean enabled = LogDebugFactory.getInstance().isDebugTag(logConfigE.getValue());
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802545L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return enabled;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                long startTimeMillis = System.currentTimeMillis();
                // Reads the set from the store and key that StringDecoder produces at this call; a
                // missing set is treated as empty.
                Set<String> tags = SPUtils.getInstance(StringDecoder.decrypt(new byte[]{}, new byte[]{})).getStringSet(StringDecoder.decrypt(new byte[]{}, new byte[]{}), null);
                if (tags == null) {
                    tags = new HashSet<>();
                }
                // Copies the set before changing it, so the set returned from storage is not
                // changed in place; adding a name already present, or removing one that is absent,
                // leaves the copy unchanged.
                Set<String> newTags = new HashSet<>(tags);
                if (value) {
                    newTags.add(logConfigE.name());
                } else {
                    newTags.remove(logConfigE.name());
                }
                // Committed at once, so the read in getEnabledLogConfigs on the next line sees the
                // new value.
                SPUtils.getInstance(StringDecoder.decrypt(new byte[]{}, new byte[]{})).put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), newTags, true);
                // Re-reads the stored categories and hands the whole array to LogDebugFactory, so
                // it is given the full set of categories, not only the one that was toggled.
                LogDebugFactory.getInstance().setDebugEventTags(getEnabledLogConfigs());
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802545L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long startTimeMillis = System.currentTimeMillis();
                // Puts the constant name on the first line and its description on the second, for
                // example "AD_LOAD" followed by its description text.
                String title = logConfigE.name() + "\n" + logConfigE.getDesc();
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802545L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return title;
            }
        });
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1689759802545L) {
         System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    void showLogSwitchPanel() {
        long startTimeMillis = System.currentTimeMillis();
        // Only these fifteen constants get switches; a LogConfigE constant left out of this chain
        // cannot be toggled here, even if it is in the stored set.
        com.telmeno.core.debugtools.DebugTools.with(Utils.getApp()).addModel(
                DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decrypt(new byte[]{}, new byte[]{}))
                        .appendItem(createLogSwitchItem(LogConfigE.USER_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOAD))
                        .appendItem(createLogSwitchItem(LogConfigE.HIGH_ECPM))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_SOURCE))
                        .appendItem(createLogSwitchItem(LogConfigE.NET_REQUEST))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STATIST_LOG))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                        .appendItem(createLogSwitchItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                        .appendItem(createLogSwitchItem(LogConfigE.INNER_SENSORS_DATA))
                        .appendItem(createLogSwitchItem(LogConfigE.WIND_CONTROL))
                        .appendItem(createLogSwitchItem(LogConfigE.PUSH))
                        .appendItem(createLogSwitchItem(LogConfigE.BEHAVIOR))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_LOADER_INTERCEPT))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_NOTIFY))
                        .appendItem(createLogSwitchItem(LogConfigE.AD_CACHE_POOL))
        ).show();
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1689759802545L) {
         System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
