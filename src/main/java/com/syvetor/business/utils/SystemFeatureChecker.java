/*
 * Reports whether a feature reached through reflection is available. On API 21 and above it loads
 * a class named by a decoded string and calls a no-argument static method declared on it to get an
 * object. It then calls a second no-argument method, also declared on that class, on that object,
 * and returns the result when it is a Boolean. A non-Boolean result, a missing class or method, or
 * any thrown error gives false, and stack traces are printed only in debug builds.
 */
package com.syvetor.business.utils;

import android.os.Build;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugSwitch;

public class SystemFeatureChecker {
    public static boolean isSupported() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class<?> class_preLoadHandle = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(class_preLoadHandle == null) {
                return false;
            }
            Method method_builder = class_preLoadHandle.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(method_builder == null) {
                return false;
            }
            // invoke with a null target works only for a static method; an instance method would
            // throw, and the catch block would then return false.
            Object obj_builder = method_builder.invoke(null);
            if(obj_builder == null) {
                return false;
            }
            Method method_build = class_preLoadHandle.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(method_build == null) {
                return false;
            }
            Object result = method_build.invoke(obj_builder);
            if (result instanceof Boolean) {
                boolean support = (boolean)result;
                return support;
            }
        } catch (Throwable th) {
            if (DebugSwitch.isDebug()) {
                th.printStackTrace();
            }
        }
        return false;
    }
}
