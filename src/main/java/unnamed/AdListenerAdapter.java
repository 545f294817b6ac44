/*
 * Implements every IAdListener2 callback shown here with the same body, so an instance can be
 * passed wherever that listener type is required while reacting to no ad event itself. Each body
 * reads the clock twice in a row, subtracts, and prints the difference with a decoded suffix only
 * when it exceeds a fixed threshold. No argument or field is read, and the methods share no state.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

public class AdListenerAdapter implements IAdListener2 {

    /**
     * Load-success callback; the two clock reads sit back to back, so cost is normally zero or a
     * few milliseconds.
     */
    @Override
    public void onAdLoaded() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        // Printing needs cost above the threshold constant, which back-to-back reads reach only if
        // the system clock jumps forward between them.
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message msg is ignored; the body only runs the timing check.
     */
    @Override
    public void onAdFailed(String msg) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click notification; no click state is recorded or forwarded.
     */
    @Override
    public void onAdClicked() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show notification with the same timing-only body.
     */
    @Override
    public void onAdShowed() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No-argument show-failure overload; the ErrorInfo overload below is separate and equally
     * inert.
     */
    @Override
    public void onAdShowFailed() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skip notification; nothing is stored or forwarded.
     */
    @Override
    public void onSkippedVideo() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close notification; nothing is released or reset here.
     */
    @Override
    public void onAdClosed() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Video-finish notification with the timing-only body.
     */
    @Override
    public void onVideoFinish() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success notification; no reward state is kept.
     */
    @Override
    public void onStimulateSuccess() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward-finish notification; nothing is recorded.
     */
    @Override
    public void onRewardFinish() {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show-failure overload taking ErrorInfo; the error details are not read.
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The ExtraRewardInfo argument is not read.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo appConfig) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure overload with ErrorInfo; the details are ignored and the only possible output is the
     * timing print.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long t0 = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1689759802303L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
