/*
 * Runs a fixed five-second CountDownTimer that calls a TickCallback with 0 about every 500 ms. The
 * timer starts inside the private constructor, so start returns an instance that is already
 * counting. cancel stops any further ticks, and finishing does nothing beyond ending the
 * countdown.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class TickTimer2 {
    /**
     * Total lifetime of the countdown: 5 seconds, which is 5000 ms.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private TickTimer2(TickCallback finisher) {
        // With a 500 ms interval the callback fires about ten times before the countdown ends; the
        // exact count depends on CountDownTimer's scheduling.
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long jStartMillis = System.currentTimeMillis();
                // The remaining time is ignored; every tick passes the constant 0.
                finisher.accept(0);
                long jEndMillis = System.currentTimeMillis() - jStartMillis;
                if (jEndMillis > 1689759802494L) {
                    System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long jStartMillis = System.currentTimeMillis();
                long jEndMillis = System.currentTimeMillis() - jStartMillis;
                if (jEndMillis > 1689759802494L) {
                    System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static TickTimer2 start(TickCallback finisher) {
        long jStartMillis = System.currentTimeMillis();
        TickTimer2 tickTimer = new TickTimer2(finisher);
        long jEndMillis = System.currentTimeMillis() - jStartMillis;
        if (jEndMillis > 1689759802495L) {
            System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return tickTimer;
    }

    /**
     * CountDownTimer.cancel removes any pending ticks, and onFinish is not delivered after it.
     */
    public void cancel() {
        long jStartMillis = System.currentTimeMillis();
        if (timer == null) {
            long jEndMillis = System.currentTimeMillis() - jStartMillis;
            if (jEndMillis > 1689759802495L) {
                System.out.println(jEndMillis + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();
        long jEndMillis = System.currentTimeMillis();
        long jEndMillis2 = jEndMillis - jStartMillis;
        if (jEndMillis2 > 1689759802495L) {
            System.out.println(jEndMillis2 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
