/*
 * Provides an AdDataListener whose callbacks ignore their arguments and change no state, so code
 * that needs a listener has an instance that reacts to nothing. The class has no fields, so one
 * instance can serve any number of ads, needs no setup, and its methods can be called in any
 * order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class NoOpAdListener implements AdDataListener {

    /**
     * Accepts any object, null included, without inspecting or retaining it.
     */
    @Override
    public void onDataReceived(Object data) {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A successful load triggers nothing here, so any follow-up to it has to come from another
     * listener.
     */
    @Override
    public void onAdLoaded() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error message is dropped, so a failure reported to this listener leaves no trace here.
     */
    @Override
    public void onAdFailed(String errorMsg) {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Show failures are ignored like every other event: nothing is retried, logged or passed on.
     */
    @Override
    public void onAdShowFailed() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward events, this one and onRewardFinish alike, grant nothing here, so no reward handling
     * happens through this listener.
     */
    @Override
    public void onStimulateSuccess() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {

        long startTime = System.currentTimeMillis();

        if (System.currentTimeMillis() - startTime > 1689759802304L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
