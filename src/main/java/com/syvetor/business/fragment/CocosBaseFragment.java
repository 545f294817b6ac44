/*
 * Base fragment that forwards resume, pause and back-press to the Cocos service from
 * SessionManager as dispatched events, each run through postRunnable. Two flags, set through the
 * CocosFragmentController methods, gate this. Resume/pause forwarding is on by default, and
 * back-press takeover is off until enableOnBackPressed(true).
 */
package com.syvetor.business.fragment;

import com.syvetor.vipgift.StringDecoder;

import unnamed.CocosFragmentController;
import unnamed.SessionManager;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements CocosFragmentController {


    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause = true;

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            postRunnable(() -> SessionManager.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            postRunnable(() -> SessionManager.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (takeOverBackPressed) {
            postRunnable(() -> SessionManager.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Returning true marks the press as consumed, so the superclass handling is skipped
            // entirely.
            return true;
        }
        // Without takeover, no event is sent and the superclass decides.
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callbackWhenResumAndPause) {
        this.callbackWhenResumAndPause = callbackWhenResumAndPause;
    }
}
