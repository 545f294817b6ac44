/*
 * Builds a debug panel model of ten items that let a tester view and change stored settings: the
 * server host, a tag value, ad codes, a device id override, a cached limit and a retry counter.
 * Each item is an anonymous callback given to DebugModelItemEditFac or DebugModelItemChangeFac,
 * which supplies titles, the current value and an onChangeValue handler. Four handlers go through
 * saveAndExportTag, which writes the tag to PropertiesStore, rewrites one line of a file on
 * external storage and may send a request with a stored ad code. Those four handlers and the host
 * switch then clear all preferences through SpHelper and, two seconds later, call
 * MobclickAgent.onKillProcess and ProcessPhoenix.restart.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetSettings;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PrefsManager;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdCodeUtils;
import unnamed.ApiRequester2;
import unnamed.AppSettings;
import unnamed.DeviceIdProvider;
import unnamed.MainThreadPoster;

/**
 * 构建Debug调试面板
 */
public class DebugTools {
    /**
     * Builds all ten items first, then appends them in the fixed order item1 to item10 to a model
     * titled with a decoded string. The device identifier is read once and shared by the three
     * items that take it, so those items hold the value from when the panel was built, not from
     * when an item is clicked.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem item1 = buildChannelItem(activity);
        DebugModelItem item2 = loadLocalAdCode();
        DebugModelItem item3 = buildTagPresetItem(activity);
        DebugModelItem item4 = buildDebugChannelCodeItem();
        String did = RequestParamBuilder.getDeviceIdentifier(AppHelper.getApplication());
        DebugModelItem item5 = generateAdCode(activity, did);
        DebugModelItem item6 = buildTagInputItem(activity, did);
        DebugModelItem item7 = buildTimestampTagItem(activity, did);
        DebugModelItem item8 = didSettingItem();
        DebugModelItem item9 = sysAdSwitchItem();
        DebugModelItem item10 = picShow3RetryCounterItem();
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3)
                .appendItem(item4)
                .appendItem(item5)
                .appendItem(item6)
                .appendItem(item7)
                .appendItem(item8)
                .appendItem(item9)
                .appendItem(item10);
    }

    /**
     * Edit item for an integer counter kept in PropertiesStore under a decoded key. The shown
     * value falls back to "0" when the key has no value.
     */
    private static DebugModelItem picShow3RetryCounterItem() {
        DebugModelItem item = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Empty input returns false without a toast. Non-numeric input such as
                        // "3x" shows an error toast and returns false, and the stored value is
                        // left untouched.
                        if (!TextUtils.isEmpty(newValue)) {
                            int index = 0;
                            try {
                                index = Integer.parseInt(newValue);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }

                            // Stores the parsed int back as text, so input "007" is saved as "7"
                            // and "+5" as "5".
                            PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(index));
                            ToastUtils2.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return true;
                        }
                        return false;
                    }

                });

        return item;
    }

    /**
     * Public alias for getSavedTag, so code outside the panel can read the stored tag.
     */
    public static String getDebugValue() {
        return getSavedTag();
    }

    /**
     * Reads the tag property and passes "" as the default, so callers get an empty string when
     * nothing is stored.
     */
    public static String getSavedTag() {
        return PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }



    /**
     * Edit item bound to PrefsManager's cached limit rather than to PropertiesStore. The current
     * value is shown by concatenating getCachedLimit() with "".
     */
    private static DebugModelItem sysAdSwitchItem() {
        DebugModelItem item = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return "" + PrefsManager.getInstance().getCachedLimit();
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Empty input returns false, and a non-integer shows a toast and also
                        // returns false. setCachedLimit is reached only with a parsed int: for
                        // example, "-1" stores -1.
                        if (TextUtils.isEmpty(newValue)) {
                            return false;
                        }
                        int index = 0;
                        try {
                            index = Integer.parseInt(newValue);
                        } catch (NumberFormatException e) {
                            ToastUtils2.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            return false;
                        }
                        PrefsManager.getInstance().setCachedLimit(index);
                        ToastUtils2.show(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                });

        return item;
    }

    /**
     * Edit item that shows the current id from DeviceIdProvider and stores the entered text in
     * PropertiesStore.
     */
    private static DebugModelItem didSettingItem() {
        DebugModelItem item = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return DeviceIdProvider.getDid(AppHelper.getApplication());
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        if (TextUtils.isEmpty(newValue)) {
                            return false;
                        }
                        // Input equal to a decoded marker string is stored as "" instead of
                        // itself. Any other non-empty input is stored exactly as typed.
                        String value = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue;
                        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                });

        return item;
    }

    /**
     * Edit item for a locally stored ad code. It passes null as the default, unlike the counter
     * item's "0".
     */
    private static DebugModelItem loadLocalAdCode() {
        DebugModelItem item = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean onChangeValue(Context context, String newValue) {
                        // Unlike the other edit items, empty or null input skips the check and is
                        // stored as is. Only non-empty input must parse as an int, and the parsed
                        // number is discarded, so "007" is stored as typed.
                        if (!TextUtils.isEmpty(newValue)) {
                            try {
                                Integer.parseInt(newValue);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                return false;
                            }
                        }
                        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newValue);
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                });

        return item;
    }


    /**
     * Jump item preset with the device id. On change it derives a tag from the input, saves and
     * exports it, clears preferences and schedules the restart.
     */
    private static DebugModelItem buildTimestampTagItem(final Activity activity, String did) {
        DebugModelItem item = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(did,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // The marker check runs first, so input equal to the decoded marker becomes "" and
                // is never replaced by a timestamp.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue)) {
                    newValue = "";
                } else if (TextUtils.isEmpty(newValue)) {
                    // 未输入时以当前时间戳作为标记
                    newValue = String.valueOf(System.currentTimeMillis());
                }
                saveAndExportTag(newValue);

                // Preferences are cleared only after the tag has been saved. The toast shows at
                // once, while the kill report and restart are posted to run two seconds later.
                SpHelper.clearAllPrefs(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The kill is reported to MobclickAgent before ProcessPhoenix.restart, in
                        // that order.
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000L);

                // Always returns false; by this point the save and the delayed restart have
                // already been triggered.
                return false;
            }
        });

        return item;
    }


    /**
     * Works like the timestamp item, except that empty input is passed through unchanged. Only the
     * decoded marker is mapped to "".
     */
    private static DebugModelItem buildTagInputItem(final Activity activity, String did) {
        DebugModelItem item = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(did,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, final String newValue) {
                // Empty or null input reaches saveAndExportTag unchanged. That method writes it to
                // the property as given but writes "" to the exported file line.
                saveAndExportTag(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newValue) ? "" : newValue);

                SpHelper.clearAllPrefs(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000L);

                return false;
            }
        });

        return item;
    }

    /**
     * Jump item whose shown value is AdCodeUtils.getCheckCode(did) rather than the raw id. The
     * entered text is turned into a tag by AdCodeUtils.generateCode.
     */
    private static DebugModelItem generateAdCode(final Activity activity, String did) {
        DebugModelItem item = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(AdCodeUtils.getCheckCode(did),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, final String newValue) {
                String value = AdCodeUtils.generateCode(newValue);
                // An empty or null generated code shows a toast and returns false before anything
                // is saved. In that case preferences are not cleared and no restart is scheduled.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                saveAndExportTag(value);

                SpHelper.clearAllPrefs(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                MainThreadPoster.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.restart(activity);
                    }
                }, 2000L);

                return false;
            }
        });

        return item;
    }

    /**
     * Jump item preset with the saved tag that stores input through saveTag only. Unlike the other
     * tag items, it does not rewrite the external file, clear preferences or restart, and it
     * returns true on success.
     */
    private static DebugModelItem buildDebugChannelCodeItem() {
        DebugModelItem item = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(getSavedTag(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                // Empty input skips the integer check and is saved as is. Input such as "12a"
                // shows a toast and returns false without saving.
                if (!TextUtils.isEmpty(newValue)) {
                    try {
                        Integer.parseInt(newValue);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }

                saveTag(newValue);
                return true;
            }
        });

        return item;
    }

    /**
     * Change item offering three presets, whose data values 0, 1 and 2 select how the tag is built
     * in onChangeValue.
     */
    private static DebugModelItem buildTagPresetItem(final Activity activity) {
        DebugModelItem item = new DebugModelItemChangeFac()
                .b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String changePageTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultChange() {
                        // Chooses the label shown as current by testing whether the stored tag
                        // contains decoded markers. The inner test runs only when the outer one
                        // matches, and the null check guards both contains calls even though "" is
                        // passed as the default.
                        String tag = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        if (tag != null && tag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            if (tag.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            return StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public List<ExpandItem<Integer>> defaultValue() {
                        // Builds a new list on every call, with entries in the order 0, 1, 2 that
                        // onChangeValue branches on.
                        List<ExpandItem<Integer>> defaultValue = new ArrayList<>();
                        defaultValue.add(new ExpandItem<Integer>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public Integer data() {
                                return 0;
                            }
                        });

                        defaultValue.add(new ExpandItem<Integer>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public Integer data() {
                                return 1;
                            }
                        });

                        defaultValue.add(new ExpandItem<Integer>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public Integer data() {
                                return 2;
                            }
                        });

                        return defaultValue;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<Integer> extendItem) {
                        // Data 0 saves "", while 1 and 2 save the device name followed by a
                        // decoded suffix. Any other value saves nothing, but the code below still
                        // clears preferences and schedules the restart.
                        int selected = extendItem.data().intValue();
                        if (selected == 0) {
                            saveAndExportTag("");
                        } else if (selected == 1) {
                            saveAndExportTag(DeviceInfo.getDeviceName(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (selected == 2) {
                            saveAndExportTag(DeviceInfo.getDeviceName(context) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        SpHelper.clearAllPrefs(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        MainThreadPoster.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MobclickAgent.onKillProcess(activity.getApplicationContext());
                                ProcessPhoenix.restart(activity);
                            }
                        }, 2000L);

                    }
                });

        return item;
    }

    /**
     * Public change item for switching the server host among four choices, the first of which is
     * AppSettings.defaultHost.
     */
    public static DebugModelItem buildChannelItem(final Activity activity) {
        DebugModelItem item1 = new DebugModelItemChangeFac()
                .b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String changePageTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultChange() {
                        // Builds the label from the current host. When the host equals one of the
                        // four known values, a decoded name comes first, then a newline and the
                        // raw host. An unknown host gives just "\n" followed by the host.
                        String host = RequestParamBuilder.resolveHostPrefix(true);
                        StringBuilder sb = new StringBuilder();
                        if (AppSettings.defaultHost.equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        sb.append("\n").append(host);

                        return sb.toString();
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        // Lists the four hosts in the same order as the comparisons in
                        // defaultChange, with AppSettings.defaultHost first.
                        List<ExpandItem<String>> defaultValue = new ArrayList<>();

                        defaultValue.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return AppSettings.defaultHost;
                            }
                        });
                        defaultValue.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        defaultValue.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });
                        defaultValue.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }

                            @Override
                            public String data() {
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                        });

                        return defaultValue;
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> extendItem) {
                        String selectedServerUrl = extendItem.data();
                        //选中的环境一样,直接返回
                        if (RequestParamBuilder.resolveHostPrefix(true).equals(selectedServerUrl)) {
                            return;
                        }

                        // The host is set through NetSettings, not PropertiesStore, and it is
                        // written before SpHelper.clearAllPrefs runs.
                        NetSettings.getInstance().setServerHost(selectedServerUrl);

                        //切换环境后,同时清除所有缓存
                        SpHelper.clearAllPrefs(activity);
                        ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                        // Unlike the tag items, this handler returns nothing. The kill report and
                        // restart follow the same two-second delayed pattern.
                        MainThreadPoster.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MobclickAgent.onKillProcess(activity.getApplicationContext());
                                ProcessPhoenix.restart(activity);
                            }
                        }, 2000L);
                    }
                });
        return item1;
    }


    /**
     * Writes only the tag property: no file export, no preference clearing and no ad-code request.
     */
    private static void saveTag(String newName) {
        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newName);
    }


    /**
     * Keeps the tag in two places, the property store and one line of a text file under external
     * storage, then may send a request using a stored ad code.
     */
    private static void saveAndExportTag(String newName) {
        // The property receives newName before normalization, so a null, empty or marker value is
        // stored as given, while the file line gets "".
        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), newName);

        if (TextUtils.isEmpty(newName) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newName)) {
            newName = "";
        }

        // The path is the external storage root plus a decoded relative path. A missing file is
        // created together with its parent directories, and an IOException from creation is
        // ignored, in which case the read below throws and is also ignored.
        String path = Environment.getExternalStorageDirectory().getPath();
        path = path + StringDecoder.decode(new byte[]{}, new byte[]{});
        File file = new File(path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        // 保留其他行,替换以渠道key开头的那一行
        StringBuilder content = new StringBuilder();
        // Keeps every line that does not start with the ad app id, each followed by "\n". For
        // example, lines "a", "<id>x", "b" become "a\nb\n".
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.startsWith(com.telmeno.core.adcore.core.AdConfig.getAppId())) {
                    content.append(line);
                    content.append("\n");
                }
            }
        } catch (Exception e) {
        }

        // Appends the app-id line last, with a decoded separator, newName and no trailing newline.
        // The example ends as "a\nb\n<id><sep><name>", and every line that began with the id has
        // been replaced by this single line.
        content.append(com.telmeno.core.adcore.core.AdConfig.getAppId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(newName);

        // Opens the file with append set to false, so the whole file is replaced by the rebuilt
        // content. A write error is only printed.
        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false))) {
            bufferedWriter.write(content.toString());
            bufferedWriter.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the ad-code property is non-empty, it is parsed as an int and passed to
        // requestWithCode with two null arguments. A non-numeric value throws inside the try and
        // is only printed, so the tag already saved is not affected.
        String loadLocalAdCode = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(loadLocalAdCode)) {
            try {
                ApiRequester2.getInstance().requestWithCode(Integer.parseInt(loadLocalAdCode), null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
