/*
 * Shows the results of a configuration check as a debug page of four read-only text boxes. The
 * constructor initialises the shared CheckManager with an activity. show then builds the four
 * boxes: all platform check items, StandardInfo text, ad-parameter items that passed and
 * ad-parameter items that did not. Each box turns the check items into text only when its
 * defaultValue is read. The four boxes go into one model that is added to DebugToolsManager and
 * opened.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.CheckManager;
import com.telmeno.core.debugtools.DebugToolsManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

/**
 * 配置结果面板
 **/
class CheckResultPanel {
    /**
     * The shared CheckManager instance, initialised once per panel and read again by every box
     * each time its text is built.
     */
    private final CheckManager checker;

    /**
     * init must run before show, because the boxes read the checker's platform and ad-parameter
     * item lists.
     */
    public CheckResultPanel(Activity activity){
        checker = CheckManager.getInstance();
        checker.init(activity);
    }

    /**
     * The items are built here, not in the constructor, so every call to show creates new boxes
     * and a new model.
     */
    void show(){

        long startTime = System.currentTimeMillis();
        DebugModelItem itemPlatformSuccess = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                // Each item is preceded by a newline. An untitled item adds just its content, and
                // a titled one adds title, a decoded separator and content. The trim then removes
                // the leading newline, so two items, one titled "A" with "x" and one untitled with
                // "y", give "A", separator, "x", newline, "y". An empty list gives "".
                StringBuilder toast = new StringBuilder();
                // Every platform item is listed whatever its status.
                for (CheckItem item : checker.getPlatformItems()) {
                    if (TextUtils.isEmpty(item.title)){
                        toast.append('\n').append(item.content);
                    }else{
                        toast.append('\n').append(item.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.content);
                    }
                }
                String trim = toast.toString().trim();

                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802549L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return trim;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802549L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }
        });

        DebugModelItem itemPlatformFail = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                // This box shows StandardInfo.getInfo unchanged, without reading the checker.
                String decodeResult=StandardInfo.getInfo();
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802549L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802549L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }
        });

        DebugModelItem itemAdParamsSuccess = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                StringBuilder toast = new StringBuilder();
                // Same line format as the platform box, but only items whose status equals
                // STATUS_OK are included.
                for (CheckItem item : checker.getAdParamItems()) {
                    if (item.status == CheckItem.STATUS_OK) {
                        if (TextUtils.isEmpty(item.title)){
                            toast.append('\n').append(item.content);
                        }else{
                            toast.append('\n').append(item.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.content);
                        }
                    }
                }
                String trim = toast.toString().trim();
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802549L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return trim;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802549L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }
        });

        DebugModelItem itemAdParamsFail = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                long startTime = System.currentTimeMillis();
                StringBuilder toast = new StringBuilder();
                for (CheckItem item : checker.getAdParamItems()) {

                    // This is the exact complement of the passing box, so every ad-parameter item
                    // lands in exactly one of the two boxes. A status other than STATUS_OK counts
                    // as failed here.
                    if (item.status != CheckItem.STATUS_OK) {
                        if (TextUtils.isEmpty(item.title)){
                            toast.append('\n').append(item.content);
                        }else{
                            toast.append('\n').append(item.title).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(item.content);
                        }
                    }
                }
                // The trim also strips any whitespace at the outer ends of the first and last
                // item's text. If no item failed, the result is an empty string.
                String trim = toast.toString().trim();

                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802550L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return trim;
            }

            @Override
            public String showTitle() {

                long startTime = System.currentTimeMillis();
                String decodeResult=StringDecoder.decode(new byte[]{}, new byte[]{});
                long endTime = System.currentTimeMillis();
                long sendTime = endTime - startTime;
                if (sendTime > 1689759802550L) {
                    System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return decodeResult;
            }
        });
        // The order is platform list, standard info, passing ad params and failing ad params,
        // under a title taken from StringDecoder.decode.
        DebugModel model = DebugModel.newDebugModel(
                Utils.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemPlatformSuccess)
                .appendItem(itemPlatformFail)
                .appendItem(itemAdParamsSuccess)
                .appendItem(itemAdParamsFail);

        // Uses the application context, not the activity given to the constructor.
        DebugToolsManager.getInstance(Utils.getApp())
                .addModel(model)
                .show();

        long endTime = System.currentTimeMillis();
        long sendTime = endTime - startTime;
        if (sendTime > 1689759802550L) {
            System.out.println(sendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
