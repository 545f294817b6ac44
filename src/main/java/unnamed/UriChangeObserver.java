/*
 * Passes content-change notifications to one replaceable ChangeListener, dispatched on the Handler
 * given at construction. Notifications without a Uri are dropped.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {
    private ChangeListener listener;

    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // The field is read once into a local, so a setListener call between the check and the
        // call cannot turn it null.
        ChangeListener currentListener = listener;
        if (currentListener != null && uri != null) {
            currentListener.onChanged(selfChange, uri);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759802581L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Passing null stops forwarding. Later changes are still observed but ignored.
     */
    public void setListener(ChangeListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1689759802581L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Package-private, so only code in this package can implement or set it.
     */
    interface ChangeListener {
        void onChanged(boolean selfChange, Uri uri);
    }
}
