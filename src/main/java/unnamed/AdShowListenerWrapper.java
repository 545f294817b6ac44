/*
 * Fans out every ad-show callback to an optional primary listener and then to each listener in a
 * list, so one ad can notify several observers. Each forwarding method calls the primary first,
 * then walks the list in order, skipping null entries, and treats a null list as empty. Callbacks
 * that exist only on IAdListener2 reach just those targets that implement it. The show-failure
 * path sends both its error-object and no-argument forms to targets. An exception thrown by any
 * target propagates out and stops the remaining targets from being notified.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.List;

public class AdShowListenerWrapper implements IAdListener2 {

    /**
     * Primary target, which may be null. It is replaced by setListener and is notified before the
     * list entries.
     */
    private IAdListener listener;
    /**
     * The caller's list object is kept as passed, not copied, so entries the caller adds or
     * removes later are seen by the next callback.
     */
    private final List<IAdListener> listeners;

    /**
     * Swaps the primary target without touching the list. Passing null stops primary forwarding,
     * because every callback null-checks it.
     */
    public void setListener(IAdListener listener) {

        long startTime = System.currentTimeMillis();
        this.listener = listener;

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a wrapper with no primary target, so only the list entries receive callbacks until
     * setListener is called.
     */
    public AdShowListenerWrapper(List<IAdListener> listeners) {

        this(null, listeners);

    }

    public AdShowListenerWrapper(IAdListener listener, List<IAdListener> listeners) {

        this.listener = listener;
        this.listeners = listeners;
    }

    @Override
    public void onAdLoaded() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdLoaded();
        }
        if (listeners != null) {
            // The loop variable shadows the field of the same name, so inside the loop listener
            // means the list element, not the primary target. The same holds in every forwarding
            // loop below.
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error message is forwarded exactly as received, null included, to the primary and then
     * to each list entry.
     */
    @Override
    public void onAdFailed(String errorMsg) {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdFailed(errorMsg);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdFailed(errorMsg);
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdShowed();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failure without details is turned into an ErrorInfo with code -500 and an empty message
     * and routed through the one-argument overload. Targets therefore receive the same pair of
     * calls as for a detailed failure.
     */
    @Override
    public void onAdShowFailed() {

        long startTime = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // This calls the ErrorInfo overload, which calls the targets' no-argument method rather
        // than this one, so there is no recursion.
        onAdShowFailed(errorInfo);

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClosed();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onVideoFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onVideoFinish();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStimulateSuccess();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onStimulateSuccess();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only targets that implement IAdListener2 are notified. A plain IAdListener, whether primary
     * or in the list, is skipped without any call.
     */
    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {

        long startTime = System.currentTimeMillis();
        if (listener != null && listener instanceof IAdListener2) {
            ((IAdListener2) listener).onStimulateFail(errorInfo);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onRewardFinish();
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each non-null target first gets the ErrorInfo form if it implements IAdListener2, then
     * always gets the no-argument form, so an IAdListener2 target sees two failure calls for one
     * failure. For example, with an IAdListener2 primary and a list holding one plain IAdListener,
     * the calls are primary.onAdShowFailed(errorInfo), primary.onAdShowFailed(), then
     * element.onAdShowFailed().
     */
    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {

        long startTime = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(errorInfo);
                    }
                    if (listener != null) {
                        listener.onAdShowFailed();
                    }
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like onStimulateFail, this reaches only IAdListener2 targets. The extraReward object is
     * passed on as given, with no null check.
     */
    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraReward) {

        long startTime = System.currentTimeMillis();
        if (listener != null && listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdExtraReward(extraReward);
        }
        if (listeners != null) {
            for (IAdListener listener : listeners) {
                if (listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(extraReward);
                }
            }
        }

        if (System.currentTimeMillis() - startTime > 1689759802303L) {
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
