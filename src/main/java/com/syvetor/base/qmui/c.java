/*
 * Each one-letter method checks whether the device's manufacturer or brand equals a fixed vendor
 * name, ignoring case.
 */
package com.syvetor.base.qmui;

import android.os.Build;

/**
 * 机型判断（按厂商/品牌）
 */
public class c {

    private static boolean is(String brand) {
        // A match on either field is enough, and a null Build field simply yields false instead of
        // throwing.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean j() {
        return is("vivo");
    }

    public static boolean k() {
        return is("Xiaomi");
    }

    public static boolean l() {
        return is("OPPO");
    }

    public static boolean m() {
        return is("HUAWEI");
    }

    public static boolean n() {
        return is("Meizu");
    }

    public static boolean p() {
        return is("samsung");
    }

    public static boolean q() {
        return is("HONOR");
    }
}
