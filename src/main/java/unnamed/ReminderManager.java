/*
 * Singleton that owns the DialogVisibilityListener and the Scheduler currently driving reminders.
 * setCallback is the entry point: it stores the listener, stops any previous scheduler, picks a
 * new one from SupportManager's dialog and login state plus PrefsManager readiness, and starts it.
 * Timers such as NightTimer read the listener back through getCallback, while pause and resume
 * forward to whichever scheduler is active. canShow reuses the same selection rule together with
 * CountdownController's trigger hour.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.SupportManager;
import java.util.Calendar;

public class ReminderManager {
    /**
     * Static flag written only by setEnabled in this class.
     */
    static boolean enabled;
    private static ReminderManager instance;
    /**
     * Null until the first setCallback, then replaced on each later call and never cleared.
     */
    private Scheduler strategy;
    private DialogVisibilityListener callback;

    public static void setEnabled(boolean val) {
        long startTime = System.currentTimeMillis();
        enabled = val;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static ReminderManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new ReminderManager();
        }
        ReminderManager result = instance;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private ReminderManager() {
    }

    /**
     * Returns null until setCallback has run. setCallback stores the listener before it starts a
     * scheduler, so timers it starts can rely on this.
     */
    DialogVisibilityListener getCallback() {
        long startTime = System.currentTimeMillis();
        DialogVisibilityListener result = callback;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setCallback(DialogVisibilityListener listener) {
        long startTime = System.currentTimeMillis();
        callback = listener;
        // The previous scheduler is stopped before being replaced; otherwise its handler would
        // keep posting ticks alongside the new one.
        Scheduler old = strategy;
        if (old != null) {
            old.stop();
        }
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + SupportManager.getInstance().isDialogEnabled());
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + SupportManager.getInstance().isLoginRequired());
        // Read once here for the second branch; shouldUseNightStrategy queries SupportManager
        // again on its own. Example: dialog enabled, login state 2 and PrefsManager not ready
        // gives CountdownController; login required with state 1 gives PeriodicCheckTask; anything
        // else, including state 2 with PrefsManager ready, gives NoopTimer.
        int loginState = SupportManager.getInstance().getLoginState();
        // Pick the scheduling strategy from the current account state
        if (shouldUseNightStrategy()) {
            strategy = new CountdownController();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (SupportManager.getInstance().isLoginRequired() && loginState == 1) {
            strategy = new PeriodicCheckTask();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            strategy = new NoopTimer();
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs for whichever strategy was chosen, so a scheduler is active once setCallback
        // returns.
        strategy.start();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isPromptAllowed() {
        long startTime = System.currentTimeMillis();
        boolean prefsReady = PrefsManager.getInstance().isReady();
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefsReady);
        // Inverted: prompting is allowed only while PrefsManager reports not ready.
        boolean result = !prefsReady;
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean shouldUseNightStrategy() {
        long startTime = System.currentTimeMillis();
        // && short-circuits, so isPromptAllowed and its log run only when the dialog is enabled
        // and login state is 2.
        boolean result = SupportManager.getInstance().isDialogEnabled() &&
                SupportManager.getInstance().getLoginState() == 2 &&
                isPromptAllowed();
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean canShow() {
        long startTime = System.currentTimeMillis();
        // True only when the night strategy applies and CountdownController.isTriggerHour rejects
        // the current hour. Whenever the night strategy does not apply, it is false whatever the
        // hour.
        boolean result = shouldUseNightStrategy() && !CountdownController.isTriggerHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void pause() {
        long startTime = System.currentTimeMillis();
        // Does nothing before the first setCallback, as no scheduler exists yet.
        Scheduler old = strategy;
        if (old != null) {
            old.pause();
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume() {
        long startTime = System.currentTimeMillis();
        Scheduler old = strategy;
        if (old != null) {
            old.resume();
        }
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1689759802874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
