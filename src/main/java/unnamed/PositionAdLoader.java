/*
 * Turns the configuration fetched for one ad position into a single ad id for a BaseLoadListener.
 * A usable config yields the id of its first ad entry. A null or empty config and a load error
 * both go through fail, which uses the title as the id when one is set and otherwise reports the
 * error. Every listener call is posted through HandlerUtils.postToMainThread instead of being made
 * on the calling thread. Call setTag and setTitle before loading completes, because tag is read at
 * logging time and title when the posted failure task runs.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.syvetor.vipgift.StringDecoder;

public final class PositionAdLoader implements AdLoadCallback {

    private final String positionKey;
    private final BaseLoadListener listener;
    /**
     * Log tag for the LogWrapper calls. It stays null until setTag is called.
     */
    private String tag;
    /**
     * Fallback id that fail delivers instead of reporting an error. If it is null or empty, the
     * error is reported.
     */
    private String title;


    public PositionAdLoader(String positionKey, BaseLoadListener listener) {

        this.positionKey = positionKey;
        this.listener = listener;
    }


    @Override
    public void onConfigLoaded(PositionConfigBean positionConfigBean) {

        long startTime = System.currentTimeMillis();
        // A null bean, a null ad-config list and an empty list are all treated as a missing config
        // and routed to fail with code -1.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            String errorMsg = positionKey + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogWrapper.logError(tag, errorMsg);
            fail(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            LogWrapper.logDebug(tag, positionKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only the first entry is used: for a list [A, B] the listener gets A's id and B is
            // ignored.
            final String adId = positionConfigBean.getAdConfig().get(0).getAdId();

            // With a null listener the id is read and logged but delivered nowhere.
            if (listener != null) {
                HandlerUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {

                        long startTime = System.currentTimeMillis();
                        listener.onAdIdReady(adId);

                        if (System.currentTimeMillis() - startTime > 1689759802304L) {
                            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802305L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(final int code, final String message) {

        long startTime = System.currentTimeMillis();
        String errorMsg = positionKey + message;
        LogWrapper.logError(tag, errorMsg);
        // Records the error in statistics with the fixed value 3, the position key, two empty
        // strings and the message, before the listener is told.
        com.telmeno.core.statistics.StatisticsManager.getInstance(com.telmeno.core.adcore.core.AdConfig.getContext()).reportAdError(3, positionKey, "", "", message);
        fail(code, message);

        if (System.currentTimeMillis() - startTime > 1689759802305L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Delivers a failure to the listener on the main thread. For example, with title set to X, a
     * missing config leads to onAdIdReady(X) instead of onError(-1, ...). With title unset or
     * empty, the listener gets onError with the given code and message.
     */
    private void fail(final int code, final String message) {

        long startTime = System.currentTimeMillis();
        if (listener == null) {

            if (System.currentTimeMillis() - startTime > 1689759802305L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        HandlerUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {

                long startTime = System.currentTimeMillis();
                // title is read when the posted task runs, not when fail is called, so a setTitle
                // call made in between still takes effect.
                if (TextUtils.isEmpty(title)) {
                    listener.onError(code, message);
                } else {
                    listener.onAdIdReady(title);
                }

                if (System.currentTimeMillis() - startTime > 1689759802304L) {
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        if (System.currentTimeMillis() - startTime > 1689759802305L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void setTag(String tag) {

        long startTime = System.currentTimeMillis();
        this.tag = tag;

        if (System.currentTimeMillis() - startTime > 1689759802305L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String title) {

        long startTime = System.currentTimeMillis();
        this.title = title;

        if (System.currentTimeMillis() - startTime > 1689759802305L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Base class for listeners handed to PositionAdLoader. onConfigLoaded is final and empty, so
     * subclasses receive results only through onAdIdReady and, optionally, onError.
     */
    public static abstract class BaseLoadListener implements AdLoadCallback {

        @Deprecated
        @Override
        public final void onConfigLoaded(PositionConfigBean positionConfigBean) {

            long startTime = System.currentTimeMillis();

            if (System.currentTimeMillis() - startTime > 1689759802304L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


        public abstract void onAdIdReady(String adId);

        /**
         * By default errors are ignored. Subclasses override this to react when no title fallback
         * applies.
         */
        @Override
        public void onError(int code, String message) {

            long startTime = System.currentTimeMillis();

            if (System.currentTimeMillis() - startTime > 1689759802305L) {
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
