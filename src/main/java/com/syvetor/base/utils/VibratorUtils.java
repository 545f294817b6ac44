/*
 * Starts vibration through the system Vibrator service, either once for a set time or following an
 * on/off timing pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class VibratorUtils {

    /**
     * 震动一次.
     * 需要权限<uses-permission android:name="android.permission.VIBRATE" />
     * @param milliseconds 震动的时间.单位ms
     */
    public static void vibrate2(Context context, long milliseconds){
        Vibrator vib = ContextCompat.getSystemService(context, Vibrator.class);
        vib.vibrate(milliseconds);
    }

    /**
     * 根据一个数组震动
     * 需要权限<uses-permission android:name="android.permission.VIBRATE" />
     * @param pattern 一个数组,依次为 等待震动(ms),震动(ms),等待(ms),震动(ms)...
     * @param isRepeat true:重复,false:只执行一次
     * @param redIndex isRepeat为true时,表示数组的第几个位置开始重复执行,从0开始数位置
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int redIndex){
        Vibrator vib = ContextCompat.getSystemService(context, Vibrator.class);
        // -1 plays the pattern once. Otherwise the pattern loops from redIndex until cancelled:
        // {0, 200, 100, 200} with index 2 keeps repeating the last pause and buzz.
        int repeatNum = -1;
        if (isRepeat) {
            repeatNum = redIndex;
        }
        vib.vibrate(pattern, repeatNum);
    }
}
