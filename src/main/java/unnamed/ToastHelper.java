/*
 * Shows short text messages through one reused Toast, built lazily from AdConfig's context, and
 * drops any message requested while the previous one is still on screen. The shown flag is set by
 * show and by the view's attach callback, and cleared only when the toast view detaches from its
 * window. Display state therefore follows the real view rather than a timer. getInstance uses
 * double-checked locking; a failure while building the toast is rethrown and leaves instance null,
 * so a later call tries again.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

public class ToastHelper implements View.OnAttachStateChangeListener {
    private static ToastHelper instance;
    private final Toast toast;
    // True while the toast is on screen; further show() calls are ignored until it detaches
    private boolean shown;

    private ToastHelper() {
        toast = Toast.makeText(AdConfig.getContext(), "", Toast.LENGTH_SHORT);
        // Registering here is what later clears shown; without it, every show after the first
        // would be dropped.
        toast.getView().addOnAttachStateChangeListener(this);
    }

    public static ToastHelper getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ToastHelper.class) {
                try {
                    if (instance == null) {
                        instance = new ToastHelper();
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1689759802871L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        ToastHelper result = instance;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802871L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public synchronized void show(String content) {
        long startTime = System.currentTimeMillis();
        // Example: show("A") then show("B") while A is visible sets text only for A; B is dropped,
        // not queued.
        if (!shown) {
            shown = true;
            toast.setText(content);
            toast.show();
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802871L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        long startTime = System.currentTimeMillis();
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Also set on attach, covering the moment the toast actually appears.
        shown = true;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802871L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        long startTime = System.currentTimeMillis();
        LogWrapper.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The only place shown is cleared, which lets the next show display.
        shown = false;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802871L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
