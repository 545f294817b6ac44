/*
 * Forwards only the first result to a delegate and drops every later call; the atomic flag keeps
 * this true even when results arrive from several threads at once.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceResultCallback<T> implements ResultCallback<T> {

    private final ResultCallback<T> delegate;
    private final AtomicBoolean called;

    public OnceResultCallback(ResultCallback<T> delegate) {
        this.delegate = delegate;
        called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T t) {
        long startTime = System.currentTimeMillis();
        // The flag is set even when the delegate is null, so a null delegate still uses up the
        // single allowed call.
        if (called.compareAndSet(false, true) && delegate != null) {
            delegate.onResult(t);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1689759802471L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
