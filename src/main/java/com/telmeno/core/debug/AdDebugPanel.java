/*
 * Builds an in-app debug page for trying out ads: a splash test, a feed test, a load-by-value test
 * and a read-only box showing the last loaded ad's info. Each of the three edit items takes the
 * value the user enters and acts on it. The splash and feed items start a test activity with it,
 * and the load item builds an AdWorker from it. The AdWorker created by the load item is kept in a
 * field, and the copy item reads it. The load callbacks ask the copy item to refresh so it picks
 * up the new info. The constructor builds all four items, and show2 puts them in one model and
 * opens it through DebugToolsManager.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;
import unnamed.LogWrapper;

class AdDebugPanel {
    /**
     * Assigned last in the constructor but read inside the ad-load callbacks; it is cast to
     * DebugModelItemCopy so those callbacks can reach getUpdateListener and make the box re-read
     * adWorker.
     */
    private final DebugModelItemCopyFac.DebugModelItemCopy copyItem;
    /**
     * Held for the failure toasts and as the context handed to the feed test launch.
     */
    private Activity activity;
    /**
     * Stays null until the first ad-load value is submitted, and each later submission replaces
     * it. The copy item shows an empty string while it is null.
     */
    private AdWorker adWorker;

    private DebugModelItem splashItem;
    private DebugModelItem feedItem;
    private DebugModelItem adLoadItem;

    /**
     * All four items are built here, so a panel must be constructed before show2 can append them.
     */
    AdDebugPanel(Activity activity){
        this.activity = activity;
        // Splash test entry: the submitted value goes to SplashTestActivity.start together with
        // the context the debug tool passes in.
        splashItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802547L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {

                long startTime = System.currentTimeMillis();
                // Catches any exception from the launch so a bad value shows up as a rejected
                // edit, not a crash of the debug page.
                try {
                    SplashTestActivity.start(context,value);
                }catch (Exception e){
                    e.printStackTrace();
                    long endTime = System.currentTimeMillis();
                    long sendTime = endTime - startTime;
                    if (sendTime > 1689759802547L) {
                        System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802547L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802547L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }
        });
        // Ad-load entry: the submitted value becomes the scene request for a fresh AdWorker, which
        // is loaded and then shown once it succeeds.
        adLoadItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802547L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {

                long startTime = System.currentTimeMillis();
                try {
                    // A new AdWorker with the application context is built on every submission,
                    // dropping any earlier one, and the third argument is passed as null.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value),
                            null, new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            long startTime = System.currentTimeMillis();
                            super.onAdLoaded();
                            // The ad is shown on whatever activity is on top at that moment, not
                            // on the stored activity.
                            adWorker.show( ActivityUtils.getTopActivity());
                            // Refresh the copy item now that adWorker has loaded ad info to
                            // report.
                            copyItem.getUpdateListener().update();
                            long endTime = System.currentTimeMillis();
                            long sendTime = endTime - startTime;
                            if (sendTime > 1689759802547L) {
                                System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            long startTime = System.currentTimeMillis();
                            super.onAdShowFailed();
                            // Failing to show only raises a toast. The copy item is not refreshed
                            // here, unlike the loaded and failed paths.
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            long endTime = System.currentTimeMillis();
                            long sendTime = endTime - startTime;
                            if (sendTime > 1689759802547L) {
                                System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdFailed(String errMsg) {
                            long startTime = System.currentTimeMillis();
                            super.onAdFailed(errMsg);
                            // The toast text is the decoded prefix followed by the raw error
                            // message. The copy item is refreshed so it shows the info for the
                            // failed attempt.
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg, Toast.LENGTH_SHORT).show();
                            copyItem.getUpdateListener().update();
                            long endTime = System.currentTimeMillis();
                            long sendTime = endTime - startTime;
                            if (sendTime > 1689759802547L) {
                                System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onStimulateFail(ErrorInfo errorInfo) {
                            long startTime = System.currentTimeMillis();
                            super.onStimulateFail(errorInfo);
                            // The ErrorInfo is written out through its toString, both to the debug
                            // log and to a toast.
                            LogWrapper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString());
                            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo.toString(), Toast.LENGTH_SHORT).show();
                            long endTime = System.currentTimeMillis();
                            long sendTime = endTime - startTime;
                            if (sendTime > 1689759802547L) {
                                System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });

                    // Only starts the request, and the outcome arrives through the listener passed
                    // above.
                    adWorker.load();
                }catch (Exception e){
                    e.printStackTrace();
                    long endTime = System.currentTimeMillis();
                    long sendTime = endTime - startTime;
                    if (sendTime > 1689759802547L) {
                        System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802547L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802547L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;

            }
        });
        // Feed test entry. It launches FeedTestDialogActivity with the panel's stored activity,
        // not the context the tool passes in, which is how it differs from the splash entry.
        feedItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802548L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {

                long startTime = System.currentTimeMillis();
                try {
                    FeedTestDialogActivity.start(activity,value);
                }catch (Exception e){
                    e.printStackTrace();
                    long endTime = System.currentTimeMillis();
                    long sendTime = endTime - startTime;
                    if (sendTime > 1689759802548L) {
                        System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802548L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802548L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }
        });

        // Read-only box whose content is recomputed from adWorker whenever it is refreshed.
        copyItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                // Before any ad load has been submitted there is no worker, so the box falls
                // through to the empty string below.
                if (adWorker!=null){
                    String result=adWorker.getAdInfo();

                    long endTime = System.currentTimeMillis();
                    long sendTime = endTime - startTime;
                    if (sendTime > 1689759802548L) {
                        System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return result;
                }
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802548L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802548L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;

            }
        });
    }

    /**
     * Appends the items in a fixed order, splash, feed, ad load and copy, to one model titled by a
     * decoded string. It registers that model with the shared DebugToolsManager and shows it. Each
     * call builds and adds a new model from the same item instances.
     */
    public void show2(){

        long startTime = System.currentTimeMillis();
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(splashItem)
                .appendItem(feedItem)
                .appendItem(adLoadItem)
                .appendItem(copyItem);

        DebugToolsManager.getInstance(Utils.getApp())
                .addModel(model)
                .show();
        long endTime = System.currentTimeMillis();
        long sendTime = endTime - startTime;
        if (sendTime > 1689759802548L) {
            System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
