/*
 * Shows a debug panel with one on/off switch for each ad source name that AdSourceRegistry
 * reports, and keeps each switch's state in a key-value store. showAdSourcePanel collects the
 * names, builds a switch for each through createAdSourceItem, and hands the model to DebugTools to
 * display. Each switch reads its starting state through AdSourcePrefs and writes every change back
 * through it, using the ad source name itself as the key. The activity passed to the constructor
 * is not kept, so the panel always works from the application context.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.List;

import unnamed.MmkvHelper;

/**
 * Holds no state; all the switch state lives in the store behind AdSourcePrefs.
 */
public class AdSourceSwitchPanel {
    public AdSourceSwitchPanel(Activity activity) {

    }

    /**
     * Returns a switch item titled with the ad source name, whose callbacks all use that same name
     * to read and write its flag, so two sources with the same name share one stored flag.
     */
    private DebugModelItem createAdSourceItem(String adSourceName) {
        long startTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean canClick() {
                long startTimeMillis = System.currentTimeMillis();
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802546L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                // The switch can always be toggled; no source is locked.
                return true;
            }

            @Override
            public boolean defaultValue() {
                long startTimeMillis = System.currentTimeMillis();
                // A source that has never been toggled reads as enabled, because readEnabled falls
                // back to true when the key is absent.
                boolean enabled = AdSourcePrefs.readEnabled(adSourceName);
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802546L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return enabled;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                long startTimeMillis = System.currentTimeMillis();
                // Stores the flag right away, so it holds across panel reopenings; this code only
                // records the flag and does not act on it here.
                AdSourcePrefs.writeEnabled(adSourceName, value);
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802546L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String showTitle() {
                long startTimeMillis = System.currentTimeMillis();
                long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (useTimeMillis > 1689759802546L) {
                 System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return adSourceName;
            }
        });
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1689759802546L) {
         System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    void showAdSourcePanel() {
        long startTimeMillis = System.currentTimeMillis();
        // The model is built on the application context from Utils, not on an activity, so the
        // panel does not depend on any screen being alive.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        List<String> openedAdSources = AdSourceRegistry.getInstance().getAdSourceNames();
        for(String adSource : openedAdSources) {
            // Skips one registry name, the string produced by StringDecoder here, with case
            // ignored, so that source never gets a switch.
            if (StringDecoder.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(adSource)) {
                continue;
            }
            debugModel.appendItem(createAdSourceItem(adSource));
        }
        // Shows the panel only after every item has been added, so the item order follows the
        // order of the registry's list.
        com.telmeno.core.debugtools.DebugTools.with(Utils.getApp()).addModel(debugModel).show();
        long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (useTimeMillis > 1689759802546L) {
         System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private static final class AdSourcePrefs {
        /**
         * Computed once, when AdSourcePrefs is first used; every read and write opens the store
         * under this name.
         */
        private static final String prefsFileName = StringDecoder.decrypt(new byte[]{}, new byte[]{});

        private static boolean readEnabled(String tag) {
            long startTimeMillis = System.currentTimeMillis();
            // If a tag has no stored value, the default true is returned; for example, a newly
            // registered source shows as on until it is switched off.
            boolean enabled = MmkvHelper.openMmkv(prefsFileName).getBoolean(tag, true);
            long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (useTimeMillis > 1689759802546L) {
             System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
        private static void writeEnabled(String tag, boolean enabled) {
            long startTimeMillis = System.currentTimeMillis();
            // Overwrites any earlier value for the tag; writing the same value twice has no
            // further effect.
            MmkvHelper.openMmkv(prefsFileName).putBoolean(tag, enabled);
            long useTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (useTimeMillis > 1689759802546L) {
             System.out.println(useTimeMillis + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }

}
