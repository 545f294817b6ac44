/*
 * Routes an action string along a linked chain of handlers. handle asks the subclass's canHandle
 * first and, if it declines, passes the same context and string to the next handler, so a request
 * walks the chain until one handler accepts it or the chain ends. setNext builds the links and
 * getNext reads them. Each method times itself and prints the elapsed milliseconds plus a decoded
 * suffix only when that time exceeds a fixed constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractActionHandler implements ActionHandler {
    /**
     * Link to the following handler; null marks the end of the chain, where handle returns false.
     */
    protected ActionHandler next;

    @Override
    public boolean handle(Context context, String actionString) {
        long c = System.currentTimeMillis();
        // canHandle both decides and acts. True ends the walk here, so no later handler sees this
        // string.
        if (canHandle(context, actionString)) {
            long e = System.currentTimeMillis()-c;
            if (e>1689759802469L) {
                System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }
        if (next != null) {
            // The rest of the chain's answer is returned unchanged, so the head reports true if
            // any handler down the line accepted.
            boolean e = next.handle(context, actionString);
            long e2 = System.currentTimeMillis()-c;
            if (e2>1689759802469L) {
                System.out.println(e2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return e;
        }
        long e = System.currentTimeMillis()-c;
        if (e>1689759802469L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    public void setNext(ActionHandler nextHandler) {
        long c = System.currentTimeMillis();
        this.next = nextHandler;
        long e = System.currentTimeMillis()-c;
        if (e>1689759802469L) {
            System.out.println(e+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public ActionHandler getNext() {
        long c = System.currentTimeMillis();
        ActionHandler e = next;
        long e2 = System.currentTimeMillis()-c;
        if (e2>1689759802469L) {
            System.out.println(e2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return e;
    }

    /**
     * Returns true only when this handler has taken the action; false lets handle forward the
     * string to next.
     */
    public abstract boolean canHandle(Context context, String actionString);
}
