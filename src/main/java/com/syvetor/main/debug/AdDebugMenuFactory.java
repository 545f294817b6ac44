/*
 * Builds a debug menu with three entries for exercising ads from the given activity. One edit
 * entry loads an ad for a position typed by the user, one button loads an ad for a fixed request,
 * and a third button hands the activity to a core ad helper. Each ad action creates a new
 * AdWorker, attaches a listener and then calls load. The ad is shown only from the listener's
 * onAdLoaded callback, so the listener has to be in place before load starts.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;

public class AdDebugMenuFactory {
    /**
     * The captured activity is used both to build the fixed-request worker and to show its ad, so
     * the model should not outlive that activity.
     */
    public DebugModel createAdDebugModel(Activity activity) {

        DebugModelItem triggerAdButton = new DebugModelItemButtonFac().createItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // A new worker is made on every click, so repeated clicks start separate,
                        // independent loads.
                        final AdWorker adWorker = new AdWorker(activity, new SceneAdRequest(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        adWorker.setAdListener(new AdListenerAdapter() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                // Showing waits for a successful load; this listener has no
                                // failure handler, so a failed load ends silently.
                                adWorker.show(activity);
                            }
                        });
                        adWorker.load();
                    }
                });
        // Loads and shows the ad for the position entered by the user
        DebugModelItem jumpTest = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // A null or empty value gets a toast and returns false before any worker or
                // request is created.
                if (TextUtils.isEmpty(value)) {
                    ToastUtils2.makeText(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The activity comes from the callback's context rather than from the activity
                // passed to createAdDebugModel.
                Activity targetActivity = ActivityUtils.getActivityByContext(context);
                // The typed text is passed unchanged as the request's position, with no trimming
                // or validation beyond the empty check.
                AdWorker customWorker = new AdWorker(targetActivity, new SceneAdRequest(value));
                // This toast appears as soon as the value is accepted, before load is called, so
                // it does not mean an ad was found.
                ToastUtils2.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                customWorker.setAdListener(new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        ToastUtils2.makeText(targetActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        customWorker.show(targetActivity);
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                        // The worker's failure message is shown as-is through the application
                        // context.
                        ToastUtils2.makeText(AppHelper.getApplication(), message, Toast.LENGTH_SHORT).show();
                    }
                });
                customWorker.load();
                // True is returned once loading has started, whatever the later load result is.
                return true;
            }
        });
        DebugModelItem cpAdConfig = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                com.telmeno.core.adcore.core.j.copyAdConfig(activity);
            }
        });
        // Items are appended in this order (typed position, fixed ad, helper), which differs from
        // the order they are declared.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(jumpTest).appendItem(triggerAdButton).appendItem(cpAdConfig);
    }
}
