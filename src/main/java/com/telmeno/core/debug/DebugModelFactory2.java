/*
 * Builds a debug panel of six editable settings for an activity, each an item from
 * DebugModelItemEditFac backed by an anonymous edit callback. Two jump items write a typed value,
 * or the device's Android id when a keyword is typed, into the per-app file kept by
 * DebugLogWriter. Two items check their input with Integer.parseInt and store it through
 * ExternalPrefs. One item only shows the result of AdConfig.convertId without saving, and one sets
 * the user id on AdConfig's user params. Each defaultValue reads the current setting so its dialog
 * opens pre-filled.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo;
import unnamed.LogWrapper;

public class DebugModelFactory2 {
    public static DebugModel createDebugModel(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Read once and passed as the first constructor argument to both jump items, so both show
        // the same device id.
        String deviceId = DeviceInfo.getUniqueId(AdConfig.getContext());
        DebugModelItem jumpItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long changeStart = System.currentTimeMillis();
                // Typing the fixed keyword string stores the Android id of the given context
                // instead of the text itself. Any other text, including an empty one, is passed as
                // typed, and saveValue ignores empty values.
                DebugLogWriter.saveValue(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? DeviceInfo.getAndroidId(context) : value);
                // The toast appears even when saveValue wrote nothing, either because the value
                // was empty or because debug mode is off.
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - changeStart;
                if (elapsed > 1689759802554L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Always accepts the input; this item never reports a rejection.
                return true;
            }
        });
        // Differs from the first jump item only in its labels and in how it handles empty input.
        DebugModelItem timestampJumpItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long changeStart = System.currentTimeMillis();
                // The keyword check comes first, so the keyword maps to the Android id before the
                // empty check can run.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = DeviceInfo.getAndroidId(context);
                } else if (TextUtils.isEmpty(value)) {
                    // an empty entry gets a generated value ending in the current time
                    value = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                }

                // By this point an empty input has been replaced, so with debug mode on this item
                // always writes a line to the file.
                DebugLogWriter.saveValue(value);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - changeStart;
                if (elapsed > 1689759802554L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
        });
        // This item stores a whole-number setting. It returns false for rejected input and true
        // once the value has been stored.
        DebugModelItem numericItem = (new DebugModelItemEditFac()).createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String rightButtonShow() {
                long callStart = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return text;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                long changeStart = System.currentTimeMillis();

                try {
                    // The parsed number is discarded; the call only checks the input. Non-numeric
                    // text such as "abc", or a value beyond the int range such as 99999999999,
                    // throws and is rejected below.
                    Integer.parseInt(value);
                    if (TextUtils.isEmpty(value)) {
                        long elapsed = System.currentTimeMillis() - changeStart;
                        if (elapsed > 1689759802555L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Typing the keyword stores an empty string, which clears the setting instead
                    // of storing the keyword.
                    String stored = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value;
                    // The text is stored as typed, not in its parsed form, so "042" is saved as
                    // "042".
                    ExternalPrefs.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), stored);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - changeStart;
                    if (elapsed > 1689759802555L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // A rejected value leaves the stored setting unchanged and shows no toast.
                    return false;
                }

                long elapsed = System.currentTimeMillis() - changeStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }

            @Override
            public String editDialogTitleShow() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String defaultValue() {
                long callStart = System.currentTimeMillis();
                // The dialog opens with the value AdConfig currently reports, not the one last
                // written through ExternalPrefs.
                String value = AdConfig.getNumericSetting();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }
        });
        // This item only previews a conversion; nothing typed here is saved.
        DebugModelItem convertItem = (new DebugModelItemEditFac()).createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long changeStart = System.currentTimeMillis();

                try {
                    // Only a NumberFormatException from convertId is handled here. Any other
                    // exception leaves this method uncaught.
                    String converted = AdConfig.convertId(value);
                    // Shows the converted result after a fixed prefix, and the log line below
                    // records both the input and the result.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                    LogWrapper.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                } catch (NumberFormatException e) {
                    // Conversion failure is reported with a toast and a false return instead of a
                    // stack trace.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - changeStart;
                    if (elapsed > 1689759802555L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                long elapsed = System.currentTimeMillis() - changeStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }

            @Override
            public String showTitle() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String rightButtonShow() {
                long callStart = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return text;
            }

            @Override
            public String editDialogTitleShow() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String defaultValue() {
                long callStart = System.currentTimeMillis();
                // Pre-fills the dialog with the current app id already converted, so opening and
                // confirming it without edits shows the same result again.
                String value = AdConfig.convertId(AdConfig.getAppId());
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }
        });
        // Sets the user id used by AdConfig. This change is kept only in AdConfig's user params
        // object; nothing here writes it to a file or to ExternalPrefs.
        DebugModelItem userIdItem = (new DebugModelItemEditFac()).createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long changeStart = System.currentTimeMillis();
                // Any non-empty text is accepted, including whitespace-only text such as a single
                // space.
                if (!TextUtils.isEmpty(value)) {
                    // No toast is shown on success; only the rejection path below shows one.
                    AdConfig.getUserParams().setUserId(value);
                    long elapsed = System.currentTimeMillis() - changeStart;
                    if (elapsed > 1689759802555L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return true;
                } else {
                    // An empty input keeps the previous user id and tells the user why.
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - changeStart;
                    if (elapsed > 1689759802555L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }
            }

            @Override
            public String showTitle() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String rightButtonShow() {
                long callStart = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return text;
            }

            @Override
            public String editDialogTitleShow() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802555L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String defaultValue() {
                long callStart = System.currentTimeMillis();
                // When no user id is set, the dialog shows the device's Android id. The fallback
                // is only displayed and becomes the user id only if the user confirms it.
                String userId = AdConfig.getUserParams().getUserId();
                if (TextUtils.isEmpty(userId)) {
                    String androidId = DeviceInfo.getAndroidId(AdConfig.getContext());
                    long elapsed = System.currentTimeMillis() - callStart;
                    if (elapsed > 1689759802555L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return androidId;
                } else {
                    long elapsed = System.currentTimeMillis() - callStart;
                    if (elapsed > 1689759802555L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return userId;
                }
            }
        });
        // Follows the same parse-then-store steps as the whole-number item above but has no
        // keyword that clears the value. Input such as "007" is stored as "007", not "7".
        DebugModelItem versionCodeItem = (new DebugModelItemEditFac()).createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public boolean onChangeValue(Context context, String value) {
                long changeStart = System.currentTimeMillis();

                try {
                    // Used only to check the input. Out-of-range or non-numeric text throws and is
                    // rejected without storing anything.
                    Integer.parseInt(value);
                    if (TextUtils.isEmpty(value)) {
                        long elapsed = System.currentTimeMillis() - changeStart;
                        if (elapsed > 1689759802556L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return false;
                    }

                    // Stored under a fixed key, separate from the key used by the whole-number
                    // item.
                    ExternalPrefs.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - changeStart;
                    if (elapsed > 1689759802556L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return false;
                }

                long elapsed = System.currentTimeMillis() - changeStart;
                if (elapsed > 1689759802556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }

            @Override
            public String showTitle() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String rightButtonShow() {
                long callStart = System.currentTimeMillis();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return text;
            }

            @Override
            public String editDialogTitleShow() {
                long callStart = System.currentTimeMillis();
                String title = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return title;
            }

            @Override
            public String defaultValue() {
                long callStart = System.currentTimeMillis();
                // Looks up the scene ad service on every call and turns its version code into
                // text. The pre-filled value therefore reflects the service's answer each time the
                // dialog opens, not the last value saved here.
                String value = String.valueOf(ServiceLocator.getService(IModuleSceneAdService.class).getAppVersionCode());
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1689759802556L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return value;
            }
        });
        // The six items are chained onto one DebugModel, titled with a fixed string, in the order
        // they were built. Each appendItem call returns the model, which lets the chain continue.
        DebugModel model = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(jumpItem).appendItem(timestampJumpItem).appendItem(numericItem).appendItem(convertItem)
                .appendItem(userIdItem).appendItem(versionCodeItem);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689759802556L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The returned model holds the callbacks above; no setting changes until the user edits an
        // item.
        return model;
    }
}
