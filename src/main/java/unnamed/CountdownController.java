/*
 * Runs a countdown that is re-synchronised every five minutes against a remaining-seconds value
 * stored in PrefsManager. Each periodic run() calls syncCountdown. When nothing remains,
 * syncCountdown binds the dialog held by the ReminderManager callback. Otherwise it dismisses any
 * showing dialog and restarts an Android CountDownTimer from the stored value. The running timer
 * writes its whole seconds into the shared secondsLeft field on every tick, and into PrefsManager
 * when they are a multiple of ten; the next sync uses secondsLeft to absorb small drift, and
 * finishing the countdown resets the stored status.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * 倒计时控制器
 * 负责倒计时，以及对弹窗进行状态重置等操作
 */
public class CountdownController extends TickTimer {
    public static final int TRIGGER_HOUR = 21;

    /**
     * Hour of day, on the 24-hour clock, that millisUntilTrigger and isTriggerHour use as the
     * target hour.
     */
    public static final int FALLBACK_HOUR = 20;

    // 倒计时器实例
    private CountDownTimer counterObj;

    // 剩余秒数
    private int secondsLeft;

    // 弹窗实例
    private BaseAntiDialog dialogInstance;

    // 构造函数
    public CountdownController() {
        // Sets the TickTimer interval to 300,000 ms (5 × 60 × 1000), which is five minutes.
        this.setInterval(5 * 60 * 1000);
    }

    /**
     * 执行每个Tick应执行的操作
     */
    @Override
    public void run() {
        long actualReportTime = System.currentTimeMillis();
        Logger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        // All of the tick's work happens in syncCountdown; the surrounding lines only time the
        // call.
        syncCountdown();

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Reconciles the in-memory countdown with the stored remaining seconds. A stored value of zero
     * or less means time is used up, while any positive value restarts the CountDownTimer.
     */
    private void syncCountdown() {
        long actualReportTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.DAY_OF_WEEK);

        // 从ReminderManager拿回调
        DialogVisibilityListener callbackInstance = ReminderManager.getInstance().getCallback();

        // 读本地得到剩余秒数
        int remainingSeconds = PrefsManager.getInstance().getTotalCount();

        // 本地剩余秒数<=0
        if (remainingSeconds <= 0) {
            Logger.logWarning(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));

            // No countdown is started or cancelled on this path, so a CountDownTimer that is
            // already running keeps going.
            bindDialog(callbackInstance);
        } else {
            // 关闭弹窗
            if (dialogInstance != null && dialogInstance.isShowing()) {
                // Time remains, so a dialog that is still on screen is closed before counting
                // resumes.
                dialogInstance.dismiss();
            }
            stop();

            // 校准计时器
            int difference = Math.abs(remainingSeconds - this.secondsLeft);
            // Small gaps are treated as drift and the in-memory value wins. For example, stored
            // 300 and in-memory 295 give a difference of 5, so counting restarts from 295. A
            // difference of 0 or of more than 10 keeps the stored value.
            if (difference > 0 && difference <= 10) {
                Logger.logWarning(StringDecoder.decode(new byte[0], new byte[0]),
                    StringDecoder.decode(new byte[0], new byte[0]) + difference + StringDecoder.decode(new byte[0], new byte[0]));
                remainingSeconds = this.secondsLeft;
            }
            // startCountdown cancels any earlier CountDownTimer, so calling it on every sync never
            // leaves two timers running.
            startCountdown(remainingSeconds);
        }

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Returns the milliseconds until the next 20:00, or 0 while the current hour is 20.
     */
    private long millisUntilTrigger() {
        long actualReportTime = System.currentTimeMillis();
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        if (currentHour == FALLBACK_HOUR) {
            long millisDifference = System.currentTimeMillis() - actualReportTime;
            if (millisDifference > 1689759802876L) {
                System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return 0;
        } else if (currentHour < FALLBACK_HOUR) {
            Calendar current = Calendar.getInstance();
            long currentTime = current.getTimeInMillis();
            // MILLISECOND is left unchanged, so both instants share it and the result is whole
            // seconds. For example, 18:30:00 gives 5,400,000 ms.
            current.set(Calendar.HOUR_OF_DAY, FALLBACK_HOUR);
            current.set(Calendar.MINUTE, 0);
            current.set(Calendar.SECOND, 0);
            long timeUntilFallback = current.getTimeInMillis() - currentTime;

            long millisDifference = System.currentTimeMillis() - actualReportTime;
            if (millisDifference > 1689759802876L) {
                System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return timeUntilFallback;
        } else {
            // Hours 21 to 23 target 20:00 on the next day. For example, 22:00 gives 79,200,000 ms
            // (22 hours) on a day without a clock change.
            Calendar nextDay = Calendar.getInstance();
            long currentTime = nextDay.getTimeInMillis();
            nextDay.add(Calendar.DAY_OF_YEAR, 1);
            nextDay.set(Calendar.HOUR_OF_DAY, FALLBACK_HOUR);
            nextDay.set(Calendar.MINUTE, 0);
            nextDay.set(Calendar.SECOND, 0);
            long timeUntilNextFallback = nextDay.getTimeInMillis() - currentTime;

            long millisDifference = System.currentTimeMillis() - actualReportTime;
            if (millisDifference > 1689759802876L) {
                System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
            }
            return timeUntilNextFallback;
        }
    }

    /**
     * 绑定当前弹窗
     */
    private void bindDialog(DialogVisibilityListener callbackInstance) {
        long actualReportTime = System.currentTimeMillis();
        // callbackInstance must be non-null. A null dialog keeps whatever dialog was bound before.
        BaseAntiDialog d = callbackInstance.getDialog();
        if (d != null) {
            dialogInstance = d;
        }

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 开始倒计时
     * @param totalSec 总秒数
     */
    private void startCountdown(int totalSec) {
        long actualReportTime = System.currentTimeMillis();

        // Cancelling first keeps two timers from both writing secondsLeft and the stored count.
        if (counterObj != null) {
            counterObj.cancel();
        }

        // The 1000L literal makes the multiplication long, so large second counts cannot overflow
        // int.
        long timeInFuture = totalSec * 1000L;
        // Set before the first tick, so a sync that arrives early compares against this start
        // value.
        secondsLeft = totalSec;

        counterObj = new CountDownTimer(timeInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long actualReportTime = System.currentTimeMillis();

                // Holds whole seconds despite its name. For example, 4,999 ms left becomes 4.
                int millisRemaining = (int) (millisUntilFinished / 1000);

                {
                    long accessStart = System.currentTimeMillis();

                    // 更新secondsLeft 同步给主计时器
                    secondsLeft = millisRemaining;

                    long millisDifference = System.currentTimeMillis() - accessStart;
                    if (millisDifference > 1689759802876L) {
                        System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                // 记录log和保存倒计时
                int minutes = (millisRemaining == 0) ? 0 : (millisRemaining / 60);
                // For example, 125 s gives 2 min 5 s. Under a minute the value is kept as it is,
                // so 45 gives 0 min 45 s.
                int remainingSeconds = (minutes == 0) ? millisRemaining : (millisRemaining % 60);

                // 每10秒记录一次
                if (remainingSeconds % 10 == 0) {
                    String temp = String.format(Locale.CHINA, StringDecoder.decode(new byte[0], new byte[0]), minutes, remainingSeconds);
                    Logger.logInfo(StringDecoder.decode(new byte[0], new byte[0]), temp);

                    // The stored count is refreshed only on these ticks, so it can lag behind
                    // secondsLeft by up to about ten seconds.
                    PrefsManager.getInstance().setCount(millisRemaining);
                }

                long millisDifference = System.currentTimeMillis() - actualReportTime;
                if (millisDifference > 1689759802876L) {
                    System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onFinish() {
                long actualReportTime = System.currentTimeMillis();
                Logger.logWarning(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));

                {
                    long accessStart = System.currentTimeMillis();

                    // When the countdown reaches zero, the stored status is reset through
                    // clearState.
                    clearState();

                    long millisDifference = System.currentTimeMillis() - accessStart;
                    if (millisDifference > 1689759802876L) {
                        System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                long millisDifference = System.currentTimeMillis() - actualReportTime;
                if (millisDifference > 1689759802876L) {
                    System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        }.start();

        Logger.logWarning(StringDecoder.decode(new byte[0], new byte[0]),
            StringDecoder.decode(new byte[0], new byte[0]) + totalSec + StringDecoder.decode(new byte[0], new byte[0]));

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 清除状态
     */
    private void clearState() {
        long actualReportTime = System.currentTimeMillis();

        // Resets the status held by PrefsManager, then reads the dialog from the ReminderManager
        // callback, which must be non-null.
        PrefsManager.getInstance().resetStatus();
        DialogVisibilityListener callback = ReminderManager.getInstance().getCallback();
        callback.getDialog();

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * 以指定延迟重新启动
     */
    private void restartWithDelay(long delayMillis) {
        // Stops first, then sets the new delay, so start2 runs with the new delay in place. The
        // delay is then logged as hours, minutes and seconds.
        long actualReportTime = System.currentTimeMillis();

        stop();
        setDelay(delayMillis);
        start2();

        logFormattedDuration(delayMillis);

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    // 记录格式化时长
    private void logFormattedDuration(long millis) {
        long actualReportTime = System.currentTimeMillis();

        // For example, 3,725,000 ms is 3725 s. That gives 1 hour and 5 seconds, and the minutes
        // come out as (3725 − 3600 − 5) / 60 = 2.
        int totalSeconds = (int) (millis / 1000);
        int hours = totalSeconds == 0 ? 0 : totalSeconds / 3600;
        int seconds = totalSeconds == 0 ? 0 : totalSeconds % 60;
        int minutes = (totalSeconds - hours * 3600 - seconds) / 60;
        String temp = String.format(Locale.CHINA, StringDecoder.decode(new byte[0], new byte[0]), hours, minutes, seconds);

        Logger.logWarning(StringDecoder.decode(new byte[0], new byte[0]), temp);

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static boolean isTriggerHour(int temp) {
        long actualReportTime = System.currentTimeMillis();

        // True only when the given hour equals FALLBACK_HOUR (20).
        boolean ridiculousTrigger = temp == FALLBACK_HOUR;

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return ridiculousTrigger;
    }

    private boolean isTargetWeekday(int temp) {
        long actualReportTime = System.currentTimeMillis();

        // Compares against Calendar's DAY_OF_WEEK constants, so it is true only for Friday,
        // Saturday and Sunday.
        boolean inThisWorldTheyEvenRestOnAlternateSundays = temp == Calendar.FRIDAY || temp == Calendar.SATURDAY || temp == Calendar.SUNDAY;

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return inThisWorldTheyEvenRestOnAlternateSundays;
    }

    @Override
    public void pause() {
        long actualReportTime = System.currentTimeMillis();

        // Delegates to TickTimer; the only extra work is timing the call.
        super.pause();

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void resume() {
        long actualReportTime = System.currentTimeMillis();

        // Delegates to TickTimer in the same way as pause.
        super.resume();

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802876L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
