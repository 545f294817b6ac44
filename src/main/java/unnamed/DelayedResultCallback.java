/*
 * Wraps a result callback so that a fallback value reaches the delegate after a delay unless a
 * real result arrives first. The constructor posts the fallback to the main thread at once; an
 * earlier onResult cancels that post and forwards its own value, while the timed path also goes
 * through onResult and then runs the optional completion hook.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

public class DelayedResultCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final Runnable delayedDeliver;
    private Runnable onComplete;

    public DelayedResultCallback(ResultCallback<T> delegate, int delay, T t) {
        this.delegate = delegate;
        delayedDeliver = () -> deliverResult(t);
        // Scheduling starts here, so setOnComplete has to be called before the delay ends to have
        // any effect.
        HandlerUtils.postToMainThreadDelayed(delayedDeliver, delay);
    }

    private void deliverResult(T t) {
        long startTime = System.currentTimeMillis();
        // onComplete below runs only on this timed path, not when a caller invokes onResult
        // directly.
        onResult(t);
        if (onComplete != null) {
            onComplete.run();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802472L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T t) {
        long startTime = System.currentTimeMillis();
        // Removal matches because it uses the same Runnable instance that the constructor posted.
        HandlerUtils.removeMainCallbacks(delayedDeliver);
        if (delegate != null) {
            delegate.onResult(t);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802472L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOnComplete(Runnable onComplete) {
        long startTime = System.currentTimeMillis();
        this.onComplete = onComplete;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802472L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
