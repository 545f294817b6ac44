/*
 * Keeps a single fixed handler chain for the whole process and feeds action strings into it.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

class  ActionDispatcher {

    /**
     * Head of the chain. It is set in the static initializer, which runs before any dispatch call,
     * so dispatch always has a chain.
     */
    private static AbstractActionHandler handlerChain;

    static {
        // 定义原始处理器实例
        AbstractActionHandler handler1 = new WebPageAction();
        // The first handler accepting a string wins, in this order: web page, withdraw, general
        // dialog, ad activity.
        handlerChain = handler1;
        AbstractActionHandler handler2 = new WithdrawAction();
        handler1.setNext(handler2);
        AbstractActionHandler handler3 = new GeneralDialogAction();
        handler2.setNext(handler3);
        AbstractActionHandler handler4 = new AdActivityAction();
        handler3.setNext(handler4);
    }

    public static boolean dispatch(Context context,String actionString){
        long c = System.currentTimeMillis();
        // False means no handler in the chain accepted the string.
        boolean e = handlerChain.handle(context, actionString);
        long e1 = System.currentTimeMillis()-c;
        if (e1>1689759802468L) {
            System.out.println(e1+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return e;
    }
}
