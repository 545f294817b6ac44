/*
 * Uses reflection to find a field of Toast and, on that field's object, a Handler field, then
 * replaces the Handler with a SafeHandler built around the old one. Both Field objects are
 * resolved once in the static block and reused by replaceHandler for any Toast.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 通过反射替换Toast内部的Handler，规避Android 7.1上Toast的问题
 */
public class Api25Toast extends Toast {
    private static Field targetField;
    private static Field handlerField;

    static {
        try {
            targetField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            targetField.setAccessible(true);
            // The second field is looked up on the declared type of the first field, not on Toast,
            // so it must exist on that inner type.
            handlerField = targetField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);

        } catch (Exception e) {

        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * 替换Toast的Handler,用SafeHandler包装原有的Handler
     */
    public static void replaceHandler(Toast toast) {
        try {
            // If the static lookup failed, targetField is null and this throws; the catch prints
            // the stack trace and leaves the toast unchanged.
            Object tn = targetField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
