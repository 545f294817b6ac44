/*
 * Builds the action panel of the debug screen: three buttons that make network calls or clear
 * preferences, and five switches whose state lives in PropertiesStore. Each switch reads its shown
 * state from a stored property in defaultValue and writes it back in onChangeValue, so the stored
 * value carries the setting from one opening to the next. Four switches store one of two decoded
 * strings and compare with TextUtils.equals, while one stores Boolean.toString and reads it with
 * Boolean.parseBoolean. A new set of items is created on every call to createDebugModel, and the
 * append chain at the end fixes their order.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ApiClient;
import unnamed.ApiRequester2;

public class DebugMenu {

    public static DebugModel createDebugModel() {
        // First button: shows a toast, requests the app info, and restarts the process through
        // ProcessPhoenix once the request succeeds.
        DebugModelItem modelItem = (new DebugModelItemButtonFac())
                .createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The first lambda handles success and the second handles failure;
                            // only success restarts, and failure just shows a toast and leaves the
                            // process running.
                            ApiClient.getInstance().requestAppInfo(o -> {
                                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                ProcessPhoenix.restart(context);
                            }, e1 -> ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{},
                                    new byte[]{})));
                        } catch (Exception e) {
                            // Catches exceptions thrown while the request is being made; failures
                            // handed to the error lambda are dealt with there instead.
                            e.printStackTrace();
                        }
                    }
                });
        // Second button: clears the app preferences, with a toast before and after so the user can
        // see whether the step finished.
        DebugModelItem modelItem2 = (new DebugModelItemButtonFac()).createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    public void onClick(Context context) {
                        try {
                            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // If clearing throws, the second toast is skipped and the stack trace
                            // is printed instead, so a missing second toast means the step failed.
                            SpHelper.getAppPrefs(AppHelper.getApplication()).clearEditor();
                            ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Switch stored as the text "true" or "false" rather than as one of two decoded strings.
        DebugModelItem booleanSwitch = (new DebugModelItemSwitchFac()).createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            public boolean defaultValue() {
                String mValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // parseBoolean returns true only for "true" in any case and false for anything
                // else, null included, so an unexpected stored value shows as off.
                return Boolean.parseBoolean(mValue);
            }

            public void onChangeValue(Context context, boolean isCheck) {
                // Boolean.toString writes "true" or "false", which parseBoolean in defaultValue
                // reads back to the same state.
                PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), Boolean.toString(isCheck));
            }

            // Returns true unconditionally, so the switch can be toggled whatever its stored
            // state.
            public boolean canClick() {
                return true;
            }
        });
        // Third button: sends a request and shows the text of one decoded field of the response,
        // or the error message on failure.
        DebugModelItem modelItem3 = (new DebugModelItemButtonFac()).createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            public void onClick(Context context) {
                try {
                    // Both toasts use the application context rather than the click context, so
                    // they do not depend on the screen that was clicked.
                    ApiRequester2.getInstance().request(o -> {
                                String text = o.optString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                ToastUtils2.showToast(AppHelper.getApplication(),
                                        text);
                            },
                            e1 -> {
                                ToastUtils2.showToast(AppHelper.getApplication(), e1.getMessage());
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Switch stored as one of two decoded strings; it shows as on only when the stored value
        // equals the expected string.
        DebugModelItem switchRing = (new DebugModelItemSwitchFac()).createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            public boolean defaultValue() {
                String mValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // TextUtils.equals tolerates null on either side, so an unset property simply
                // compares unequal and shows as off unless the fallback equals the expected
                // string.
                return TextUtils.equals(mValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void onChangeValue(Context context, boolean isCheck) {
                // The value written when checked has to match the string compared in defaultValue,
                // or the switch will show as off the next time the panel is built.
                if (isCheck) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public boolean canClick() {
                return true;
            }
        });
        // Uses the same read, compare and write pattern as the switch above, with decoded strings
        // of its own.
        DebugModelItem switchCallShow = (new DebugModelItemSwitchFac()).createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            public boolean defaultValue() {
                String mValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any stored value other than the expected string, such as the one written when
                // unchecked, shows as off.
                return TextUtils.equals(mValue, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            public void onChangeValue(Context context, boolean isCheck) {
                // Writes one of two decoded strings; the checked one must stay in step with the
                // compare in defaultValue.
                if (isCheck) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public boolean canClick() {
                return true;
            }
        });

        // Same stored-string pattern: read with a fallback, compare to one decoded value, write
        // one of two decoded values.
        DebugModelItem switchPopup = (new DebugModelItemSwitchFac()).createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            public boolean defaultValue() {
                String mValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returns true only on an exact match, so a missing key that falls back to another
                // value reads as off.
                return TextUtils.equals(mValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void onChangeValue(Context context, boolean isCheck) {
                // Both branches write to the same key, and only the stored value changes.
                if (isCheck) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public boolean canClick() {
                return true;
            }
        });

        // Same stored-string pattern as the three switches above.
        DebugModelItem switchframe = (new DebugModelItemSwitchFac()).createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            public boolean defaultValue() {
                String mValue = PropertiesStore.getInstance().getProperty(StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An exact match with the decoded expected string turns the switch on; any other
                // stored value turns it off.
                return TextUtils.equals(mValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void onChangeValue(Context context, boolean isCheck) {
                // The checked branch writes the value that defaultValue compares against, so
                // toggling on and reopening the panel keeps it on.
                if (isCheck) {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Returns true unconditionally, so the switch stays interactive.
            public boolean canClick() {
                return true;
            }
        });

        // The append chain sets the order of the panel: the first two buttons, the boolean switch,
        // the third button, then the four stored-string switches.
        return DebugModel.newDebugModel(AppHelper.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(modelItem).appendItem(modelItem2).appendItem(booleanSwitch).appendItem(modelItem3).appendItem(switchRing).appendItem(switchCallShow).appendItem(switchPopup).appendItem(switchframe);
    }
}
