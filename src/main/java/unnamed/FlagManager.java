/*
 * Keeps one boolean toggle in the application's cache preferences through a singleton. A missing
 * value reads as false, and setEnabled returns the result of commit2.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

public class FlagManager implements Toggle {
    public static FlagManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        return SpHelper.getCachePrefs(AppHelper.getApplication())
            .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean b) {
        SpHelper prefs = SpHelper.getCachePrefs(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), b);
        return prefs.commit2();
    }

    /**
     * The holder class is loaded on the first getInstance call, so the singleton is created
     * lazily, exactly once.
     */
    private static class Holder {
        private static final FlagManager INSTANCE =
            new FlagManager();
    }
}
