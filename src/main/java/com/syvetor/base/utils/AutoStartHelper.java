/*
 * Opens a device-specific settings screen chosen by the phone's manufacturer.
 * openAutoStartSettings builds one new-task intent and compares Build.MANUFACTURER against a chain
 * of values from StringDecoder.decode. The first matching branch either points the intent at an
 * explicit component or gives it an action. A manufacturer that matches none gets an action with a
 * URI scoped to this app's package. A toast follows only when the launch returns normally, and any
 * exception switches to a last fallback intent.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {
    /**
     * Build.MANUFACTURER is fixed for the build, so calling this once per branch test returns the
     * same string each time.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
    public static void openAutoStartSettings(Context context) {
        try {
            Intent intent = new Intent();
            // The flag lets startActivity work from a context that is not an Activity, such as an
            // application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Branches are tested top to bottom with equals, so matching is exact and
            // case-sensitive, and only the first match runs.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Explicit component built from separate package and class strings; startActivity
                // throws if no such activity is installed, and the catch below handles that.
                ComponentName componentName = new ComponentName(StringDecoder.decode(new byte[]{-12, -34, -6, -97, -6, -40, -30, -40, -71, -62, -14, -46, -30, -61, -2, -59, -18, -46, -14, -33, -29, -44, -27}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setComponent(componentName);
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This branch sets an implicit action instead of a component, so the system
                // resolves whichever activity declares it.
                intent.setAction(StringDecoder.decode(new byte[]{111, -101, 97, -38, 96, -111, 120, -126, 34, -107, 98, -112, 126, -101, 101, -112, 34, -124, 105, -122, 97, -99, 127, -121, 101, -101, 98, -107, 121, -128, 99, -106, 99, -101, 120}, new byte[]{12, -12}));
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a single package/class string into the component that
                // setComponent targets.
                ComponentName contentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{116, 27, 122, 90, 100, 21, 122, 7, 98, 26, 112, 90, 118, 26, 115, 6, 120, 29, 115, 90, 100, 25, 56, 90, 118, 4, 103, 90, 115, 21, 100, 28, 117, 27, 118, 6, 115, 90, 68, 25, 118, 6, 99, 57, 118, 26, 118, 19, 114, 6, 83, 21, 100, 28, 85, 27, 118, 6, 115, 53, 116, 0, 126, 2, 126, 0, 110}, new byte[]{}));
                intent.setComponent(contentName);
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ComponentName contentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{56, -40, 54, -103, 51, -62, 58, -64, 62, -34, 117, -60, 34, -60, 47, -46, 54, -38, 58, -39, 58, -48, 62, -59, 116, -103, 40, -61, 58, -59, 47, -62, 43, -38, 60, -59, 117, -62, 50, -103, 8, -61, 58, -59, 47, -62, 43, -7, 52, -59, 54, -42, 55, -10, 43, -57, 23, -34, 40, -61, 26, -44, 47, -34, 45, -34, 47, -50}, new byte[]{}));
                intent.setComponent(contentName);
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ComponentName contentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{43, 9, 37, 72, 62, 15, 62, 9, 102, 22, 45, 20, 37, 15, 59, 21, 33, 9, 38, 11, 41, 8, 41, 1, 45, 20, 103, 72, 41, 5, 60, 15, 62, 15, 60, 31, 102, 36, 47, 53, 60, 7, 58, 18, 29, 22, 5, 7, 38, 7, 47, 3, 58, 39, 43, 18, 33, 16, 33, 18, 49}, new byte[]{}));
                intent.setComponent(contentName);
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ComponentName contentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-107, 8, -101, 73, -101, 2, -97, 29, -125, 73, -123, 6, -112, 2, -39, 73, -122, 2, -124, 10, -97, 20, -123, 14, -103, 9, -40, 52, -101, 6, -124, 19, -76, 32, -73, 4, -126, 14, -128, 14, -126, 30}, new byte[]{}));
                intent.setComponent(contentName);
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ComponentName contentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-128, -79, -114, -16, -128, -79, -113, -79, -111, -79, -112, -16, -112, -65, -123, -69, -128, -69, -115, -86, -122, -84, -52, -16, -112, -86, -126, -84, -105, -85, -109, -65, -109, -82, -51, -115, -105, -65, -111, -86, -106, -82, -94, -82, -109, -110, -118, -83, -105, -97, -128, -86, -118, -88, -118, -86, -102}, new byte[]{}));
                intent.setComponent(contentName);
                context.startActivity(intent);
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ComponentName contentName = new ComponentName(StringDecoder.decode(new byte[]{-117, -102, -123, -37, -111, -128, -124, -102, -122, -110, -58, -108, -122, -111, -102, -102, -127, -111, -58, -106, -121, -102, -124, -122, -119, -109, -115}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setComponent(contentName);
                context.startActivity(intent);
            } else {
                // Reached only when no manufacturer in the chain matched.
                Log.e(StringDecoder.decode(new byte[]{-73, -92, -82, -73, -84, -100, -115, -99, -104, -113, -109, -115}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{64, 19, 69, 15, 78, 20, 69, 83, 82, 24, 85, 9, 72, 19, 70, 14, 15, 60, 113, 45, 109, 52, 98, 60, 117, 52, 110, 51, 126, 57, 100, 41, 96, 52, 109, 46, 126, 46, 100, 41, 117, 52, 111, 58, 114}, new byte[]{}));
                // Uri.fromParts puts this app's package name in the URI, so the opened screen
                // concerns this app; the null fragment adds none.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
                context.startActivity(intent);
            }
            // Shown only after startActivity returned without throwing in whichever branch ran.
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{-85, -3, -16, -97, -50, -1, -88, -1, -35, -109, -14, -10, -90, -15, -28, -109, -34, -39, -85, -4, -26, 8}, new byte[]{}));
        } catch (Exception e) {
            // Catches failures such as ActivityNotFoundException when the targeted component or
            // action is absent on this device.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String mIntent = StringDecoder.decode(new byte[]{}, new byte[]{});
            // This launch is outside the try, so an exception from it reaches the caller. A fresh
            // Intent is built here, so the new-task flag must be added again.
            context.startActivity(new Intent(mIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
