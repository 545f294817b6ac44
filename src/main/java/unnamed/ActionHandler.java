/*
 * Chain-of-responsibility link: handle returns whether this link consumed the action string.
 */
package unnamed;

import android.content.Context;

/**
 * 动作处理链的一环：能处理则处理，否则交给下一环
 */
public interface ActionHandler {

    boolean handle(Context context, String actionString);

    void setNext(ActionHandler nextHandler);

    ActionHandler getNext();
}
